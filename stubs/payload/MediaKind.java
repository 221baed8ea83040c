// Stand-in for OkHttp's MediaType.
package payload;

public class MediaKind {
    public final String value;

    public MediaKind(String value) {
        this.value = value;
    }
}
