// Stand-in for a string concat helper.
package strings;

public final class Concat {
    public static String join(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
