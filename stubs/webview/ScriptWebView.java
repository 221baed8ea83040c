// Stand-in for the ads SDK's web view that runs scripts.
package webview;

import android.content.Context;
import android.webkit.WebView;

public class ScriptWebView extends WebView {
    public ScriptWebView(Context context) {
        super(context);
    }
}
