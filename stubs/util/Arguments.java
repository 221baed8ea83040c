// Stand-in for Glide's Preconditions.
package util;

public final class Arguments {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
