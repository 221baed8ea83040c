/*
 * Runs MainActivity through Robolectric's full setup() lifecycle, prints the MainApplication log
 * lines that ShadowLog captured, and then prints the requested orientation. It asserts nothing, so
 * it fails only if startup throws.
 */
package com.example.redcoast_app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The README's start command: MainApplication, then MainActivity, with the app's log on the console. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("MainApplication")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("MainActivity started, requested orientation " + activity.getRequestedOrientation());
    }
}
