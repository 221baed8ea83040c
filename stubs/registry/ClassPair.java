// Stand-in for a registered pair of source and destination classes.
package registry;

public class ClassPair {
    public final Class source;
    public final Class destination;

    public ClassPair(Class source, Class destination) {
        this.source = source;
        this.destination = destination;
    }
}
