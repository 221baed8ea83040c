// Stand-in for a library thread check flag.
package threading;

public final class ThreadCheck {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
