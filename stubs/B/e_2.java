// Stand-in for OkHttp's connection listener.
package B;

public interface e_2 {
}
