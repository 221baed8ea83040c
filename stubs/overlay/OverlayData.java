// Stand-in for the ads SDK's overlay intent data parsed from an open GMSG.
package overlay;

import android.content.Intent;

public class OverlayData {
    public String url;
    public String mimeType;
    public String packageName;
    public String componentName;
    public String flags;
    public Intent intent;
    public boolean openAsUri;
}
