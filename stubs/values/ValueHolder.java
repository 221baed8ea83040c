// Stand-in for a mutable holder of one value.
package values;

public final class ValueHolder {
    public Object value;
}
