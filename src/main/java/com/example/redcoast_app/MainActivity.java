package com.example.redcoast_app;

import android.content.pm.ActivityInfo;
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
        int screenLayoutSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        int smallestWidthDp = configuration.smallestScreenWidthDp;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Physical width from pixels and horizontal density, e.g. 1080 px at 400 dpi gives 2.7
        // inches.
        float widthInches = ((float) widthPixels) / displayMetrics.xdpi;
        float heightInches = ((float) heightPixels) / displayMetrics.ydpi;
        // Tablet: xlarge layout, smallest width of 600dp or more, or a diagonal of at least 7 inches
        boolean isTablet = screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || smallestWidthDp >= 600 || ((float) Math.sqrt((double) ((heightInches * heightInches) + (widthInches * widthInches)))) >= 7.0f;
        // Tablets run in landscape, phones in portrait
        if (isTablet) {
            // The later call wins, so either landscape side is allowed.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else if (!isTablet && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Portrait is applied only when it is not already requested.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        WebSettings webSettings = new WebView(this).getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
    }
}
