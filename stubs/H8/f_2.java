// Stand-in for OkHttp's connection handler: the shared instance a.
package H8;

public class f_2 {
    public static final f_2 a = new f_2();
}
