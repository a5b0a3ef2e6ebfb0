package unnamed;

import android.view.View;

import com.leon.lovers_tao.activity.Phone_photo;
import com.leon.lovers_tao.activity.Photo;

/**
 * Ends a multiple choice: the marked paths stay in GlobalState.selectedImages and both photo
 * screens close.
 */
public class CompleteClickListener implements View.OnClickListener {
    final Phone_photo activity;

    public CompleteClickListener(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Photo.activity != null) {
            Photo.activity.finish();
        }
        activity.finish();
    }
}
