// Stand-in for a builder holding its source a.
package u3;

public class b_2 {
    public Object a;
}
