// Stand-in for Play services' property update.
package measurement;

public class PropertyUpdate {
    public final int propertyId;
    public final long timestamp;

    public PropertyUpdate(int propertyId, long timestamp) {
        this.propertyId = propertyId;
        this.timestamp = timestamp;
    }
}
