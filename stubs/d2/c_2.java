// Stand-in for a context-bound helper with its flag.
package d2;

import android.content.Context;

public class c_2 {
    public final Context context;
    public final boolean flag;

    public c_2(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }
}
