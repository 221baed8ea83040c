// Stand-in for a string concat helper.
package text;

public final class StringConcat {
    public static String concat(String a, String b) {
        return a + b;
    }
}
