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
    public final View mView;
    public final Ime mImm;
    public final AutofillManager afm;
    public EditingTarget inputTarget = new EditingTarget(0, 0, 0);
    public InputConfiguration configuration;
    public AutofillInfo autofillConfiguration;
    public ListenableEditingState mEditable;
    public boolean mRestartInputPending;
    public Rect lastClientRect;
    public EditingValue mLastKnownFrameworkTextEditingState;
    public boolean isInputConnectionLocked;

    public TextInputPlugin(View view) {
        mView = view;
        mImm = new Ime((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        afm = view.getContext().getSystemService(AutofillManager.class);
        mEditable = new ListenableEditingState(null, view);
    }

    public void notifyViewExited() {
        if (afm != null && autofillConfiguration != null) {
            afm.notifyViewExited(mView, autofillConfiguration.hashCode());
        }
    }

    public void updateAutofillConfigurationIfNeeded(InputConfiguration configuration) {
        autofillConfiguration = configuration.autofill;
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
