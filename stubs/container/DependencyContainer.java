// Stand-in for Firebase's ComponentContainer: values by (qualified) type.
package container;

import components.QualifiedType;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class DependencyContainer {
    private final Map<Object, Object> values;

    public DependencyContainer(Map<Object, Object> values) {
        this.values = values;
    }

    public Object get(Class<?> type) {
        return values.get(QualifiedType.of(type));
    }

    public Object getQualified(QualifiedType type) {
        return values.get(type);
    }

    public Set<?> getSet(QualifiedType type) {
        return (Set<?>) values.getOrDefault(type, Set.of());
    }

    public Supplier<Object> getProvider(Class<?> type) {
        return () -> get(type);
    }
}
