// Stand-in for PictureSelector's base fragment: its activity and what it does once permitted.
package screens;

import android.app.Activity;

public abstract class BaseScreen {
    public final Activity host;

    public BaseScreen(Activity host) {
        this.host = host;
    }

    public abstract void onPermissionGranted();
}
