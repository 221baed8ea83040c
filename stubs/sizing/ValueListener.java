// Stand-in for a callback taking a value.
package sizing;

public interface ValueListener {
    void onValue(Object value);
}
