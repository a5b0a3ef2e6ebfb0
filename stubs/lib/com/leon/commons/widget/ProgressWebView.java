// Small working replacement for the shared widget library's progress web view, which cannot be
// had here: a WebView with a thin progress bar along its top, driven by ProgressChromeClient.
package com.leon.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import unnamed.ProgressChromeClient;

public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
        setWebChromeClient(new ProgressChromeClient(this));
    }

    public static ProgressBar getProgressBar(ProgressWebView view) {
        return view.progressBar;
    }
}
