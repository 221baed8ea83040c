// Stand-in for the ads SDK's service locator: the exception reporter and utility object.
package adsinternal;

import adutil.ScreenStateTracker;
import java.util.ArrayList;
import java.util.List;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final Reporter exceptionReporter = new Reporter();
    public ScreenStateTracker util = new ScreenStateTracker();

    public static final class Reporter {
        public final List<String> reported = new ArrayList<>();

        public void report(String where, Throwable th) {
            reported.add(where + ": " + th);
        }
    }
}
