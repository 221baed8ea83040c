// Stand-in for CameraX's CaptureConfig.Builder: collects template, options, surfaces, callbacks and tags.
package config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaptureRequestBuilder {
    public int templateType;
    public final OptionsBundle options = new OptionsBundle();
    public final List surfaces = new ArrayList();
    public final TagBundle tagBundle = new TagBundle();
    private final List callbacks = new ArrayList();

    public void addImplementationOptions(OptionsBundle bundle) {
        options.putAll(bundle);
    }

    public void addAllCaptureCallbacks(List list) {
        callbacks.addAll(list);
    }

    /**
     * Unlike CameraX's builder, which skips a callback it already holds, this stub adds
     * duplicates.
     */
    public void addCaptureCallback(Object callback) {
        callbacks.add(callback);
    }

    public CaptureConfig build() {
        CaptureConfig config = new CaptureConfig();
        config.templateType = templateType;
        config.implementationOptions.putAll(options);
        config.surfaces.addAll(surfaces);
        config.callbacks.addAll(callbacks);
        config.tags = new HashMap<>(tagBundle.tags);
        return config;
    }
}
