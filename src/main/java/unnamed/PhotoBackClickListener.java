/*
 * Clears the GlobalState.isReady flag, then closes the Photo screen, when the view it is set on is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.Photo;

public class PhotoBackClickListener implements View.OnClickListener {
    final Photo photo;

    public PhotoBackClickListener(Photo photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        GlobalState.isReady = false;
        photo.finish();
    }
}
