// Stand-in for Preconditions: a null argument fails with the message.
package check;

import java.util.Objects;

public final class Checks {
    public static <T> T notNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
