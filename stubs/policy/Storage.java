// Stand-in for a storage option.
package policy;

public enum Storage {
    DEFAULT
}
