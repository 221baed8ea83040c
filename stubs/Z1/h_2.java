// Stand-in for Glide's Option.CacheKeyUpdater.
package Z1;

import java.security.MessageDigest;

public interface h_2 {
    void a(byte[] keyBytes, Object value, MessageDigest digest);
}
