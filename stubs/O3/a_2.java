// Stand-in for Firebase's Component under its shrunk name: one class with ComponentSpec.
package O3;

import components.ComponentSpec;
import components.ValueResolver;
import java.util.Set;

public class a_2 extends ComponentSpec {
    public a_2(String name, Set interfaces, Set dependencies, int instantiation, int type, ValueResolver factory, Set events) {
        super(name, interfaces, dependencies, instantiation, type, factory, events);
    }
}
