/*
 * Hashes the text's UTF-8 bytes with MD5 and returns the hex digest in upper case. Returns null if
 * the platform lacks MD5; a null text throws.
 */
package app.ads.launch;

import codec.HexEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5 of the UTF-8 text as upper-case hex.
 */
public final class TextHashing {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return new String(HexEncoder.encode(digest)).toUpperCase(Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
