// Stand-in for Glide's Options used while decoding.
package load;

public class DecodeOptions {
}
