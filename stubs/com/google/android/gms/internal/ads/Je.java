// Stand-in for the ads SDK's ad WebView: the view an overlay takes out of its parent.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class Je extends WebView {
    public boolean inOverlay;

    public Je(Context context) {
        super(context);
    }

    public View L() {
        return this;
    }

    public Context S() {
        return getContext();
    }

    public void I0(boolean inOverlay) {
        this.inOverlay = inOverlay;
    }
}
