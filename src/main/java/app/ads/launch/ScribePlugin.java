package app.ads.launch;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Scribe plugin: the input method manager and the view that stylus handwriting starts on.
public class ScribePlugin {
    public final InputMethodManager inputMethodManager;
    public final View view;

    public ScribePlugin(InputMethodManager inputMethodManager, View view) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
    }
}
