// Stand-in for Glide's Options.
package encode;

public class EncodeOptions {
}
