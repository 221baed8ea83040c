// Stand-in for Tencent GDT's download confirm dialog: shows the app info page and reports the choice.
package download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadConfirmDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public DownloadConfirmCallBack callback;
    public String url;
    public int orientation;
    public boolean completed;
    public ImageView closeButton;
    public Button actionButton;
    public Button confirmButton;
    public ProgressBar progressBar;
    public ViewGroup contentGroup;
    public WebView webView;

    public DownloadConfirmDialog(Context context, int theme) {
        super(context, theme);
        setOnCancelListener(d -> {
            if (callback != null) callback.onCancel();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            cancel();
        } else if (v == confirmButton) {
            completed = true;
            if (callback != null) callback.onConfirm();
            dismiss();
        } else if (v == actionButton) {
            actionButton.setVisibility(View.GONE);
            webView.loadUrl(url);
        }
    }
}
