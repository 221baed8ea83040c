// Stand-in for a library's handle marker interface.
package common;

public interface Handle {
}
