// Stand-in for a function interface: maps one value to another.
package functions;

public interface Mapper {
    Object apply(Object obj);
}
