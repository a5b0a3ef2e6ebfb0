/*
 * Validates the name typed into the edit-name dialog and, if it is usable, shows a progress dialog
 * and starts NameUpdateThread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

final class NameClickListener implements DialogInterface.OnClickListener {
    final EditText nameInput;
    final Context context;

    NameClickListener(EditText nameInput, Context context) {
        this.nameInput = nameInput;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whitespace-only input counts as empty, but the thread later reads the untrimmed text, so
        // " Tom " is sent with its spaces.
        if (nameInput.getText().toString().trim().equals("")) {
            Toast.makeText(context, "名字不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            // Stored statically so NameUpdateResultHandler can dismiss it when the result arrives.
            DialogHelper.progressDialog = new ProgressDialog(context);
            DialogHelper.progressDialog.setMessage("正在修改...");
            DialogHelper.progressDialog.show();
            new NameUpdateThread(this).start();
        }
    }
}
