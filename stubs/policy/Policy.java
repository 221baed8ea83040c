// Stand-in for Play services' API options.
package policy;

public enum Policy {
    DEFAULT
}
