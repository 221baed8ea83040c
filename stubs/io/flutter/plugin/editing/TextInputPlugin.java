// Stand-in for Flutter's TextInputPlugin: the fields its text input channel handler works on.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import autofill.AutofillInfo;
import focus.EditingTarget;
import input.EditingValue;
import input.InputConfiguration;

public class TextInputPlugin {
    public final View a;
    public final Ime b;
    public final AutofillManager c;
    public EditingTarget e = new EditingTarget(0, 0, 0);
    public InputConfiguration f;
    public AutofillInfo g;
    public ListenableEditingState h;
    public boolean i;
    public Rect m;
    public EditingValue o;
    public boolean p;

    public TextInputPlugin(View view) {
        a = view;
        b = new Ime((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        c = view.getContext().getSystemService(AutofillManager.class);
        h = new ListenableEditingState(null, view);
    }

    public void d() {
        if (c != null && g != null) {
            c.notifyViewExited(a, g.hashCode());
        }
    }

    public void e(InputConfiguration configuration) {
        g = configuration.autofill;
    }

    public static class Ime {
        public final InputMethodManager imm;
        public int restarts;

        Ime(InputMethodManager imm) {
            this.imm = imm;
        }

        public void restartInput(View view) {
            restarts++;
            imm.restartInput(view);
        }
    }
}
