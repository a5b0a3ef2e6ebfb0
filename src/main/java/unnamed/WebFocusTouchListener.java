/*
 * Touch handler that moves focus to the activity's WebView on every touch event. It returns false,
 * so the event still goes on to the touched view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.leon.lovers_tao.activity.ShopwebActivity;

public class WebFocusTouchListener implements View.OnTouchListener{

	final ShopwebActivity activity;
	
	public WebFocusTouchListener(ShopwebActivity activity){
		this.activity=activity;
	}
	
	public boolean onTouch(View source, MotionEvent event) {
		ShopwebActivity.getWebView(activity).requestFocus();
		return false;
	}
}
