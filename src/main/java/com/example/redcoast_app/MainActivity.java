package com.example.redcoast_app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseActivity;

public final class MainActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The mask 15 keeps only the screen size bits; 4 is the extra-large size.
        int screenLayoutSize = configuration.screenLayout & 15;
        int smallestWidthDp = configuration.smallestScreenWidthDp;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Physical width from pixels and horizontal density, e.g. 1080 px at 400 dpi gives 2.7
        // inches.
        float widthInches = ((float) widthPixels) / displayMetrics.xdpi;
        float heightInches = ((float) heightPixels) / displayMetrics.ydpi;
        // Tablet: xlarge layout, smallest width of 600dp or more, or a diagonal of at least 7 inches
        boolean isTablet = screenLayoutSize == 4 || smallestWidthDp >= 600 || ((float) Math.sqrt((double) ((heightInches * heightInches) + (widthInches * widthInches)))) >= 7.0f;
        // Tablets run in landscape, phones in portrait
        if (isTablet) {
            // 0 is fixed landscape and 6 is sensor landscape; the later call wins, so either
            // landscape side is allowed.
            if (getRequestedOrientation() != 0) {
                setRequestedOrientation(0);
                setRequestedOrientation(6);
            }
        } else if (!isTablet && getRequestedOrientation() != 1) {
            // 1 is fixed portrait; it is applied only when it is not already requested.
            setRequestedOrientation(1);
        }
        WebSettings webSettings = new WebView(this).getSettings();
        webSettings.setJavaScriptEnabled(true);
        // -1 is the default cache mode.
        webSettings.setCacheMode(-1);
        webSettings.setDomStorageEnabled(true);
    }
}
