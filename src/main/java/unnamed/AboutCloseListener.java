/*
 * Closes the about screen by finishing the AboutActivity given at construction whenever the
 * attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.AboutActivity;

public class AboutCloseListener implements View.OnClickListener {

  public AboutCloseListener(AboutActivity aboutActivity) {
    activity = aboutActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  final AboutActivity activity;
}
