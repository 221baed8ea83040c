// Stand-in for the ads overlay controller: owns the overlay view it shows or hides.
package controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class OverlayController {
    public OverlayView overlayView;

    public static class OverlayView extends FrameLayout {
        public boolean disappear;

        public OverlayView(Context context) {
            super(context);
        }

        public void setDisappear(boolean value) { disappear = value; }
        public void show() { setVisibility(View.VISIBLE); }
        public void hide() { setVisibility(View.GONE); }
    }
}
