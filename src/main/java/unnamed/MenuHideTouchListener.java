/*
 * Touch handler that hides the activity's left layout and stores "f_left" as false in the user
 * prefs on every touch event. Returning false leaves the event unconsumed, so the touched view
 * still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.leon.lovers_tao.activity.Sliding_MenuActivity;

public class MenuHideTouchListener implements View.OnTouchListener{

	final Sliding_MenuActivity activity;
	
	public MenuHideTouchListener(Sliding_MenuActivity activity){
		this.activity=activity;
	}
	
	public boolean onTouch(View source, MotionEvent event) {
		Sliding_MenuActivity.getLeftLayout(activity).setVisibility(View.GONE);
		Sliding_MenuActivity.getUserPrefs(activity).edit().putBoolean("f_left", false).commit();
		return false;
	}
	
}
