// Stand-in for AndroidX Preference.SummaryProvider.
package settings;

import androidx.preference.Preference;

public interface SummarySource {
    CharSequence getSummary(Preference preference);
}
