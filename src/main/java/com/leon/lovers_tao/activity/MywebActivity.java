/*
 * Loads into a ProgressWebView the URL passed in the "string" extra, after
 * UrlNormalizer.normalizeUrl rewrites it. setupWebView enables JavaScript and DOM storage, sets
 * the cache mode, and installs a touch listener and web client. It also exposes this activity to
 * page scripts as "WebViewJavascriptBridge" before anything loads. Without extras or without that
 * key, nothing is loaded.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.leon.commons.widget.ProgressWebView;
import com.leon.lovers_tao.R;

import unnamed.UrlNormalizer;
import unnamed.WebTouchListener;
import unnamed.WebViewHandler;

public class MywebActivity extends Activity{
	private Intent intent=null;
	private ProgressWebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywebview);
		initViews();
		setupWebView();
	}
 
	public static ProgressWebView getWebView(MywebActivity instance) {
		return instance.webView;
	}
	private void initViews() {
		webView = (ProgressWebView)findViewById(R.id.buy_webview);
	}
 
	private void setupWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(true);
		settings.setDomStorageEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setAllowFileAccess(true);
		// LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached
		// responses.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
 
		// Registered before loadUrl, so the first page loaded already finds the bridge object.
		webView.addJavascriptInterface(this, "WebViewJavascriptBridge");
 
		webView.setOnTouchListener(new WebTouchListener(this));
 
		webView.setWebViewClient(new WebViewHandler(this, null));
 
		intent = getIntent();
		if(!intent.equals(null)){
			Bundle bd = this.intent.getExtras();
			if(bd != null) {
				if (bd.containsKey("string")) {
					final String url = bd.getString("string");
					webView.setVisibility(View.VISIBLE);
					// Clears whatever the view showed before the new URL starts loading.
					webView.clearView();
					String inputUrl = UrlNormalizer.normalizeUrl(url);
					webView.loadUrl(inputUrl);
				}
			}
		}
	}
}
