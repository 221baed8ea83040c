package app.ads.launch;

import java.util.HashMap;
import java.util.Map;

/**
 * A push configuration message; extras carry the settings it updates.
 */
public class ConfigMessage {
    public final Map<String, String> extras = new HashMap<>();
}
