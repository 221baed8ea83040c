// Stand-in for Glide's Resource: holds one value.
package resource;

public class HeldResource {
    private final Object value;

    public HeldResource(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
