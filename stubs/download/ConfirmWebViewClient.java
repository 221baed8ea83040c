// Stand-in for Tencent GDT's confirm page client: progress while loading, retry on error.
package download;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ConfirmWebViewClient extends WebViewClient {
    public final DownloadConfirmDialog dialog;
    public final int kind;

    public ConfirmWebViewClient(DownloadConfirmDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dialog.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        dialog.progressBar.setVisibility(View.GONE);
        dialog.actionButton.setVisibility(View.VISIBLE);
    }
}
