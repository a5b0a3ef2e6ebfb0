/*
 * Mirrors WebView page-load progress onto the ProgressWebView's progress bar. It hides the bar
 * when loading completes and shows it again when a new load reports progress.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.leon.commons.widget.ProgressWebView;

public class ProgressChromeClient extends WebChromeClient {
	final ProgressWebView progressView;
	
	public ProgressChromeClient(ProgressWebView progressWebView) {
		this.progressView = progressWebView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 100 means fully loaded, so the bar is hidden and its progress value is left as it was.
		if (newProgress == 100) {
			ProgressWebView.getProgressBar(progressView).setVisibility(View.GONE);
		} else {
			if (ProgressWebView.getProgressBar(progressView).getVisibility() == View.GONE)
				ProgressWebView.getProgressBar(progressView).setVisibility(View.VISIBLE);
			ProgressWebView.getProgressBar(progressView).setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
