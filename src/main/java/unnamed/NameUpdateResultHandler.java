/*
 * Applies the rename result that NameUpdateThread posts. On arg1 0 it saves the name from the
 * message bundle into shared preferences, updates UserCentenrActivity's name view, broadcasts
 * leftAction and shows a success toast. On arg1 1 it shows a failure toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.leon.lovers_tao.activity.UserCentenrActivity;

final class NameUpdateResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Here 0 means success, the opposite of CommentResultHandler's convention.
        if (msg.arg1 == 0) {
            Editor editor = ((Context) msg.obj).getSharedPreferences(PrefKeys.spKey, Context.MODE_PRIVATE)
                    .edit();
            editor.putString("name", msg.getData().getString("name"));
            editor.commit();
            UserCentenrActivity.nameText.setText(msg.getData().getString("name"));
            Intent intent = new Intent(BroadcastActions.leftAction);
            ((Context) msg.obj).sendBroadcast(intent);
            Toast.makeText((Context) msg.obj, "修改成功!", Toast.LENGTH_SHORT).show();
        } else if (msg.arg1 == 1) {
            Toast.makeText((Context) msg.obj, "修改失败!", Toast.LENGTH_SHORT).show();
        }
        // Runs for every arg1, including values other than 0 and 1, which get no toast.
        DialogHelper.progressDialog.dismiss();
    }
}
