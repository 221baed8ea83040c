// Stand-in for AppCompat's CascadingMenuInfo: the menu it shows.
package n;

public class e_2 {
    public final l_2 b;

    public e_2(l_2 b) {
        this.b = b;
    }
}
