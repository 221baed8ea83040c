// Stand-in for Play services' user property value.
package measurement;

public class EventValue {
    public final long timestamp;
    public final Object value;
    public final String name, origin;

    public EventValue(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }

    public Object getValue() {
        return value;
    }
}
