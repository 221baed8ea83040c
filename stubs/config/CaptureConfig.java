// Stand-in for CameraX's CaptureConfig: a built capture request (template, options, surfaces, callbacks, tags).
package config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaptureConfig {
    public static final Option OPTION_ROTATION = new Option("camerax.core.captureConfig.rotation");
    public static final Option OPTION_JPEG_QUALITY = new Option("camerax.core.captureConfig.jpegQuality");

    public int templateType;
    public final OptionsBundle implementationOptions = new OptionsBundle();
    public final List surfaces = new ArrayList();
    public final List callbacks = new ArrayList();
    public Map<String, Object> tags;
}
