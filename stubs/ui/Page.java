// Stand-in for an AndroidX Fragment taking an activity result.
package ui;

import android.content.Intent;

public interface Page {
    void deliverResult(int requestCode, int resultCode, Intent data);
}
