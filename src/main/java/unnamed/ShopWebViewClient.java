/*
 * WebViewClient for the shop web page that keeps navigation inside the same WebView. Most
 * callbacks only defer to the default handling, while shouldOverrideUrlLoading logs each non-null
 * URL and loads it in the view itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leon.lovers_tao.activity.ShopwebActivity;

public class ShopWebViewClient extends WebViewClient {

	final ShopwebActivity activity;
	
	private ShopWebViewClient(ShopwebActivity activity){
		this.activity=activity;
	}
	
	public ShopWebViewClient(ShopwebActivity activity, WebFocusTouchListener listener) {
		this(activity);
	}

	
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// the default handling cancels the load
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the app has handled the URL. Together with loadUrl, the
		// link opens in place, and a null URL is dropped without loading anything.
		if (url != null) {
			Log.e("v", url);
			view.loadUrl(url);
		}
		return true;
	}

}
