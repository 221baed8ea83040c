// Stand-in for Glide's Key of a resource being loaded.
package loading;

public class ResourceKey {
}
