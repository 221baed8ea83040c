// Stand-in for Huawei's PBKDF2 helper: PBKDF2 with HMAC-SHA1 or HMAC-SHA256, 10000 rounds.
package crypto;

import java.security.GeneralSecurityException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class Pbkdf2 {
    public static byte[] derive(char[] password, byte[] salt, int bits, boolean sha256) {
        try {
            return SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password, salt, 10000, bits)).getEncoded();
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
