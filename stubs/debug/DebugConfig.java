// Stand-in for the networking library's debug switch.
package debug;

public final class DebugConfig {
    public static boolean enabled;
}
