/*
 * Finishes the Phone_photo activity it was built with whenever the view it is registered on is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.Phone_photo;

public class HeadBackClickListener implements View.OnClickListener {
    final Phone_photo activity;

    public HeadBackClickListener(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
