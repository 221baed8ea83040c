// Stand-in for Glide's Option.CacheKeyUpdater.
package encode;

import java.security.MessageDigest;

public interface KeyUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
