/*
 * Checks startup under Robolectric. The application's base context must be a LocaleContextWrapper,
 * and its log must report the permission checks and the PushAgent listener calls. The activity's
 * onCreate must pick an orientation from the screen qualifiers and set up its WebView.
 * SettingsRecordingWebView is installed only by the test that asks for it, and it captures the
 * WebSettings so they can be read after create().
 */
package com.example.redcoast_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import locale.LocaleContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebSettings;
import android.webkit.WebView;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Keeps the settings of the last WebView asked for them, so the test can read what onCreate set. */
    @Implements(WebView.class)
    public static class SettingsRecordingWebView extends ShadowWebView {
        /**
         * Static, so the test can reach it after create(). It holds whichever WebView asked last
         * and stays null unless this shadow is active.
         */
        static WebSettings lastSettings;

        @Implementation
        @Override
        protected WebSettings getSettings() {
            // Delegates to the normal shadow, so the recorded settings are the ones the activity
            // changed.
            lastSettings = super.getSettings();
            return lastSettings;
        }
    }

    private static List<String> appLog() {
        return ShadowLog.getLogsForTag("MainApplication").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void applicationLogsPermissionsAndTurnsListenerOff() {
        // Robolectric builds the application before each test, so its startup log already exists
        // here.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getBaseContext() instanceof LocaleContextWrapper);
        List<String> log = appLog();
        // Both permissions must be reported as not granted, and the listener must be turned off
        // both directly and through reflection.
        assertTrue(log.contains("权限未授予: android.permission.QUERY_ALL_PACKAGES"));
        assertTrue(log.contains("权限未授予: android.permission.REAL_GET_TASKS"));
        assertTrue(log.contains("已直接调用PushAgent.setPackageListenerEnable(false)"));
        assertTrue(log.contains("已成功通过反射调用PushAgent.setPackageListenerEnable(false)"));
    }

    @Test
    @Config(shadows = SettingsRecordingWebView.class)
    public void phoneAsksForPortraitAndSetsUpWebView() {
        // create() alone is enough, because orientation and WebView setup happen in onCreate.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, expected on the default phone-sized
        // configuration.
        assertEquals(1, activity.getRequestedOrientation());
        WebSettings settings = SettingsRecordingWebView.lastSettings;
        assertTrue(settings.getJavaScriptEnabled());
        // -1 is WebSettings.LOAD_DEFAULT.
        assertEquals(-1, settings.getCacheMode());
        assertTrue(settings.getDomStorageEnabled());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletAsksForLandscape() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE; the xlarge and sw600dp qualifiers
        // each lead to it.
        assertEquals(6, activity.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void wideScreenAsksForLandscape() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(6, activity.getRequestedOrientation());
    }
}
