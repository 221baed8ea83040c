// Stand-in for Glide's Key of a data source.
package load;

public class SourceKey {
}
