// Stand-in for an AndroidX ViewCompat call made on API 33+: the view stops starting handwriting by itself.
package compat;

import android.view.View;

public final class ViewCompatHelper {
    public static void configure(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
