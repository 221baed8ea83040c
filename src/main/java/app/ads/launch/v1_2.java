package app.ads.launch;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Scribe plugin: the input method manager b and the view c that stylus handwriting starts on.
public class v1_2 {
    public final InputMethodManager b;
    public final View c;

    public v1_2(InputMethodManager b, View c) {
        this.b = b;
        this.c = c;
    }
}
