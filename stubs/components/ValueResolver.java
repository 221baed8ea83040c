// Stand-in for Firebase's ComponentFactory: makes a component's value from the container.
package components;

import container.Container;

public interface ValueResolver {
    Object resolveValue(Container container);
}
