/*
 * Opens the URL given in the "buy_url" extra inside a `ProgressWebView` with JavaScript, DOM
 * storage and zoom enabled and caching turned off. The view is looked up first and configured
 * next, then the URL loads. The back key walks back through web history before it leaves the
 * activity.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.leon.commons.widget.ProgressWebView;
import com.leon.lovers_tao.R;

import unnamed.WebFocusTouchListener;
import unnamed.ShopWebViewClient;

/**
 * 购物WEBVIEW
 */
public class ShopwebActivity extends Activity {
	private Intent intent = null;
	private ProgressWebView webView;

	/**
	 * Static accessor so the touch listener and web client, which receive the activity, can reach
	 * the view.
	 */
	public static ProgressWebView getWebView(ShopwebActivity paramShopwebActivity) {
		return paramShopwebActivity.webView;
	}

	/**
	 * Must run before `initWebView`, which dereferences `webView`.
	 */
	private void initViews() {
		webView = (ProgressWebView) findViewById(R.id.buy_webview);
	}

	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		// With `LOAD_NO_CACHE`, every page load comes from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setOnTouchListener(new WebFocusTouchListener(this));
		webView.setWebViewClient(new ShopWebViewClient(this, null));
		intent = this.getIntent();
		if (!intent.equals(null)) {
			Bundle bundle = intent.getExtras();
			// A page loads only if the extras contain "buy_url". Otherwise nothing is loaded and
			// the view's visibility is left as the layout set it.
			if (bundle != null && bundle.containsKey("buy_url")) {
				String loadUrl = bundle.getString("buy_url");
				webView.setVisibility(View.VISIBLE);
				// Clears the previous contents before the new URL starts loading.
				webView.clearView();
				webView.loadUrl(loadUrl); 
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywebview);
		initViews();
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the view has history, back navigates within it and is consumed; otherwise the
		// default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
