// Stand-in for Play services' measurement store handler.
package measurement;

public class EventHandler {
    public final EventRepository repository;

    public EventHandler(EventRepository repository) {
        this.repository = repository;
    }
}
