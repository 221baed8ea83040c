// Stand-in for the tracker SDK's configuration: client, id and queue capacity.
package tracker;

public final class TrackerConfig {
    public final Object client;
    public final int id;
    public final int capacity;

    public TrackerConfig(Object client, int id, int capacity) {
        this.client = client;
        this.id = id;
        this.capacity = capacity;
    }
}
