package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Starts the QQ sign-in flow from the login-choice dialog, then closes that dialog.
 */
final class LoadingQqClickListener implements View.OnClickListener {
    final ActivityResultDispatcher helper;
    final AlertDialog dialog;

    LoadingQqClickListener(ActivityResultDispatcher helper, AlertDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        helper.loginWithQq();
        dialog.dismiss();
    }
}
