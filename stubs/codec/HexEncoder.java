// Stand-in for Apache Commons Codec's Hex: bytes to lower-case hex digits.
package codec;

public final class HexEncoder {
    public static char[] encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = Character.forDigit((bytes[i] >> 4) & 15, 16);
            out[2 * i + 1] = Character.forDigit(bytes[i] & 15, 16);
        }
        return out;
    }
}
