// Stand-in for Firebase's Component: name, provided interfaces, dependencies, kind and factory.
package components;

import java.util.Set;

public class ComponentSpec extends TracedProvider {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final Set events;

    public ComponentSpec(String name, Set interfaces, Set dependencies, int instantiation, int type, ValueResolver factory, Set events) {
        super(factory);
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.events = events;
    }
}
