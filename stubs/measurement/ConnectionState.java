// Stand-in for Play services' service connection state.
package measurement;

public class ConnectionState {
    public volatile boolean connecting;
    public final ConnectionManager manager;

    public ConnectionState(ConnectionManager manager) {
        this.manager = manager;
    }
}
