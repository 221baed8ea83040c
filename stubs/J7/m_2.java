// Stand-in for Flutter's MethodCall: method name a, arguments b.
package J7;

public class m_2 {
    public final String a;
    public final Object b;

    public m_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
