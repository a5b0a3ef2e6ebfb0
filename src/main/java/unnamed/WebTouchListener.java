/*
 * Gives MywebActivity's web view focus on every touch and returns false, so the touch is not
 * consumed and still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.leon.lovers_tao.activity.MywebActivity;

public class WebTouchListener implements View.OnTouchListener {
  final MywebActivity activity;

  public WebTouchListener(MywebActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    MywebActivity.getWebView(activity).requestFocus();
    return false;
  }
}
