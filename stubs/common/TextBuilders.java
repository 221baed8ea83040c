// Stand-in for a message builder helper: prefix, value, suffix.
package common;

public final class TextBuilders {
    public static StringBuilder startMessage(int value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
