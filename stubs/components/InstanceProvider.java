// Stand-in for Firebase's ComponentFactory.
package components;

import container.DependencyContainer;

public interface InstanceProvider extends ValueResolver {
    Object provide(DependencyContainer container);

    @Override
    default Object resolveValue(container.Container container) {
        return provide(container);
    }
}
