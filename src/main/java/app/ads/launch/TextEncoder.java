package app.ads.launch;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL-encodes a value as UTF-8; null becomes "".
 */
public final class TextEncoder {
    public static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
