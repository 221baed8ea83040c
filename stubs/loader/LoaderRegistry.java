// Stand-in for Glide's MultiModelLoaderFactory: builds the loader registered for a model and data class.
package loader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoaderRegistry {
    public final Map<List<Class<?>>, LoaderFactory> factories = new HashMap<>();

    public Loader build(Class<?> model, Class<?> data) {
        LoaderFactory factory = factories.get(Arrays.asList(model, data));
        if (factory == null) {
            throw new IllegalStateException("No loader for " + model + " and " + data);
        }
        return factory.createLoader(this);
    }
}
