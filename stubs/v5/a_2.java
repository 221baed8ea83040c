// Stand-in for an event listener.
package v5;

public interface a_2 {
    void o(b_2 event);
}
