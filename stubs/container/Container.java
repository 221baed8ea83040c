// Stand-in for Firebase's ComponentContainer as component factories receive it.
package container;

import java.util.Map;

public class Container extends DependencyContainer {
    public Container(Map<Object, Object> values) {
        super(values);
    }
}
