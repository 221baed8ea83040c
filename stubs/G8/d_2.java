// Stand-in for OkHttp's TaskRunner: the shared instance l.
package G8;

public class d_2 {
    public static final d_2 l = new d_2();
}
