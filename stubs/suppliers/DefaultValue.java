// Stand-in for a supplier's default value object.
package suppliers;

public final class DefaultValue {
}
