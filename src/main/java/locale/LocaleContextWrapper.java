package locale;

import android.content.Context;
import android.content.ContextWrapper;

/** Wraps the application's base context; the mode selects the locale handling (0 keeps the system locale). */
public class LocaleContextWrapper extends ContextWrapper {
    public final int mode;

    public LocaleContextWrapper(Context base, int mode) {
        super(base);
        this.mode = mode;
    }
}
