// Stand-in for a Kotlin function type mapping one value to another.
package transform;

public interface Transform {
    Object apply(Object value);
}
