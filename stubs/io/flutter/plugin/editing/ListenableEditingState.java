// Stand-in for Flutter's ListenableEditingState: the editable text of a client and its listeners.
package io.flutter.plugin.editing;

import android.text.SpannableStringBuilder;
import android.view.View;
import input.EditingValue;
import java.util.ArrayList;
import java.util.List;

public class ListenableEditingState extends SpannableStringBuilder {
    public final View view;
    public final List<TextInputPlugin> listeners = new ArrayList<>();

    public ListenableEditingState(EditingValue initial, View view) {
        this.view = view;
        if (initial != null) {
            setEditingState(initial);
        }
    }

    public void addEditingStateListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void removeEditingStateListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    public void setEditingState(EditingValue value) {
        replace(0, length(), value.text);
    }
}
