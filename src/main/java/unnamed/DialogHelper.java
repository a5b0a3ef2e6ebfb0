/*
 * Builds and shows the app's pop-up dialogs: the nickname editor, the login-choice dialog and the
 * share sheet. Each method inflates a layout, shows the dialog and wires each button to a small
 * listener class that holds the data it needs. Slow work runs on background threads that report
 * back through the Handler fields here: the static nameHandler for the rename, the instance
 * shareHandler for the QQ Weibo share. The static progressDialog is shared state that
 * NameClickListener creates and NameUpdateResultHandler dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.leon.lovers_tao.R;

import java.io.File;

public class DialogHelper {
    /**
     * Static so NameClickListener can set it and NameUpdateResultHandler can dismiss it without a
     * DialogHelper instance; it holds only the latest rename's progress dialog.
     */
    static ProgressDialog progressDialog;
    /**
     * Static for the same reason: NameUpdateThread posts its result here with no reference to a
     * DialogHelper.
     */
    static Handler nameHandler = new NameUpdateResultHandler();

    Handler commentHandler = new CommentResultHandler(this);

    Handler sendHandler = new SendResultHandler(this);

    /**
     * ShareFileThread reaches this handler through its listener's owner field, which is why share
     * dialogs must come from an instance.
     */
    Handler shareHandler = new ShareResultHandler(this);

    /**
     * The OK button hands the EditText to NameClickListener, which validates the text and starts
     * the update; the cancel button just closes the dialog.
     */
    public static void showEditNameDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_name_dialog, null);
        final EditText nameInput = (EditText) view.findViewById(R.id.name);

        new AlertDialog.Builder(context).setTitle("请输入名字").setView(view)
                .setPositiveButton("确定", new NameClickListener(nameInput, context))
                .setNegativeButton("取消", null).show();
    }

    /**
     * A fresh ActivityResultDispatcher is built for each call and shared by both login buttons.
     */
    public static void showLoadingDialog(final Context context, Activity activity) {

        final ActivityResultDispatcher helper = new ActivityResultDispatcher(context, activity);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        ImageView loadingImgSina = (ImageView) view.findViewById(R.id.loading_img_sina);
        ImageView loadingImgQq = (ImageView) view.findViewById(R.id.loading_img_qq);

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Zero padding on every side lets the inflated layout fill the dialog.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.GrowFromBottom);
        dialog.show();
        // Each login button starts its sign-in through the shared dispatcher and then dismisses
        // this dialog.
        loadingImgSina
                .setOnClickListener(new LoadingSinaClickListener(helper, dialog));
        loadingImgQq.setOnClickListener(new LoadingQqClickListener(helper, dialog));
    }

    /**
     * Each of the five targets gets its own listener, and each listener closes this dialog after
     * it acts.
     */
    public void showShareDialog(final Context context, Activity activity, final CartoonInfo cartoonInfo) {
        final ActivityResultDispatcher helper = new ActivityResultDispatcher(context, activity);
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        ImageView shareImg_wxpyq = (ImageView) view.findViewById(R.id.share_img_wxpyq);
        ImageView shareImg_wx = (ImageView) view.findViewById(R.id.share_img_wx);
        ImageView shareImg_sina = (ImageView) view.findViewById(R.id.share_img_sina);
        ImageView shareImg_qqweibo = (ImageView) view.findViewById(R.id.share_img_qqweibo);
        ImageView shareImg_qq = (ImageView) view.findViewById(R.id.share_img_qq);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.GrowFromBottom);
        dialog.show();

        String path;
        // A null or empty picture URL leaves the path empty, and WeChatShare then falls back to its
        // default picture.
        if (cartoonInfo.getPictureUrl() == null || cartoonInfo.getPictureUrl().equals("")) {
            path = "";
        } else {
            // The image is expected under the "L_lover" storage directory, named from the picture
            // URL by PathUtil.toFileName.
            path = PathUtil.getStorageDir(context, "L_lover") + "/" + PathUtil.toFileName(cartoonInfo.getPictureUrl());
        }
        final String imagePath = path;

        // With an empty path this File does not exist, so ShareFileThread later reports a share
        // failure.
        final File fle = new File(imagePath);
        Log.e("fle", fle.length() + "");
        shareImg_sina
                .setOnClickListener(new ShareWeiboClickListener(this, helper, context, cartoonInfo, imagePath, dialog));
        shareImg_qqweibo
                .setOnClickListener(new ShareQqWeiboClickListener(this, context, fle, helper, cartoonInfo, imagePath, dialog));
        shareImg_wx
                .setOnClickListener(new ShareWxFriendClickListener(this, context, cartoonInfo, imagePath, dialog));
        shareImg_wxpyq
                .setOnClickListener(new ShareWxTimelineClickListener(this, context, cartoonInfo, imagePath, dialog));
        // The QQ target gets the picture URL itself rather than the local path.
        shareImg_qq
                .setOnClickListener(new ShareQqClickListener(this, helper, cartoonInfo, dialog));

    }
}
