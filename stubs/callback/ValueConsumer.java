// Stand-in for a library value consumer.
package callback;

public interface ValueConsumer {
    void accept(Object value);
}
