/*
 * Shows the two software-update dialogs. One says no update is needed. The other shows the
 * PostInfo's getTitle in the dialog title and its getImageUrl text as the body; its update button
 * opens getContent through UpdateDownloadClickListener, and its decline button just closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class UpdateDialogs {
    public static void showLatestVersionDialog(Context context) {
        Dialog dialog = new AlertDialog.Builder(context).setTitle("软件更新")
                .setMessage("已是最新版,无需更新!").setPositiveButton("确定", new OkClickListener())
                .create();
        dialog.show();
    }

    public static void showUpdateDialog(Context context, PostInfo updateInfo) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle("软件更新 \n" + updateInfo.getTitle() + " 版本更新如下内容：")
                .setMessage(updateInfo.getImageUrl())
                .setPositiveButton("更新", new UpdateDownloadClickListener(updateInfo, context))
                .setNegativeButton("暂不更新", new CancelClickListener()).create();
        dialog.show();
    }
}
