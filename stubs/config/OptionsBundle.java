// Stand-in for CameraX's MutableOptionsBundle: option values by key.
package config;

import java.util.LinkedHashMap;

public class OptionsBundle extends LinkedHashMap<Option, Object> {
    public void insertOption(Option option, Object value) {
        put(option, value);
    }
}
