// Stand-in for Flutter's MethodChannel.Result: b success, d error, c not implemented.
package J7;

public interface o_2 {
    void b(Object value);

    void d(String code, String message, Object details);

    void c();
}
