/*
 * Keeps link navigation inside MywebActivity's WebView. The other callbacks only pass through to
 * WebViewClient's default behaviour.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leon.lovers_tao.activity.MywebActivity;

public class WebViewHandler extends WebViewClient
{
    final MywebActivity activity;

    private WebViewHandler(MywebActivity activity)
    {
        this.activity = activity;
    }

    // The second argument is not used.
    public WebViewHandler(MywebActivity activity, WebTouchListener touchListener)
    {
        this(activity);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url != null){
            Log.e("v",url);
            view.loadUrl(url);
        }
        return true;

    }


    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }


    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }



    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // SSL errors are left to WebViewClient's default handling.
        super.onReceivedSslError(view, handler, error);
    }

}
