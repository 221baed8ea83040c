// Stand-in for an event channel's sink.
package listeners;

public interface Channel {
    void send(Object event);
}
