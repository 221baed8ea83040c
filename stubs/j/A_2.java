// Stand-in for AppCompat's ToolbarActionBar: decor toolbar and window callback.
package j;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class A_2 {
    public final ToolbarWidgetWrapper a;
    public final p_2 b;

    public A_2(ToolbarWidgetWrapper a, p_2 b) {
        this.a = a;
        this.b = b;
    }
}
