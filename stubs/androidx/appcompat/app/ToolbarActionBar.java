// Stand-in for AppCompat's ToolbarActionBar: decor toolbar and window callback (the Window.Callback panel calls the action bar makes).
package androidx.appcompat.app;

import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class ToolbarActionBar {
    public interface WindowCallback {
        boolean onMenuOpened(int featureId, MenuBuilder menu);

        void onPanelClosed(int featureId, MenuBuilder menu);

        boolean onPreparePanel(int featureId, View view, MenuBuilder menu);
    }

    public final ToolbarWidgetWrapper mDecorToolbar;
    public final WindowCallback mWindowCallback;

    public ToolbarActionBar(ToolbarWidgetWrapper decorToolbar, WindowCallback windowCallback) {
        this.mDecorToolbar = decorToolbar;
        this.mWindowCallback = windowCallback;
    }
}
