package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Starts the Sina sign-in flow from the login-choice dialog, then closes that dialog.
 */
final class LoadingSinaClickListener implements View.OnClickListener {
    final ActivityResultDispatcher helper;
    final AlertDialog dialog;

    LoadingSinaClickListener(ActivityResultDispatcher helper, AlertDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        helper.loginWithSina();
        dialog.dismiss();
    }
}
