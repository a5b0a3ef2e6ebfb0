/*
 * Tests the settings screen and the screens it opens under Robolectric. Clearing the cache must
 * empty the image folder on disk and the in-memory bitmap cache. Feedback must reach the test
 * server and clear the text, while a failed or offline send keeps it. The update check must show
 * either a newer version or the up-to-date message. Started activities are read from the
 * application shadow and then opened with the captured intent.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.graphics.Bitmap;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.AboutActivity;
import com.leon.lovers_tao.activity.FeedBackActivity;
import com.leon.lovers_tao.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Takes the next activity started through the application and checks that it targets the given
     * class before returning the intent.
     */
    private Intent next(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void clearCacheEmptiesTheImageFolderAndMemory() throws Exception {
        final SettingActivity settings = open(SettingActivity.class);
        // Puts a 3-byte file into the image folder, named the way PathUtil names files for an
        // image URL. It also adds one 4x4 bitmap to the memory cache, so clearing has something to
        // remove in both places.
        final File dir = PathUtil.getStorageDir(app, "L_lover");
        FileOutputStream out = new FileOutputStream(new File(dir, PathUtil.toFileName(server.baseUrl() + "/img/101.png")));
        out.write(new byte[]{1, 2, 3});
        out.close();
        BitmapLoader.memory.put("key", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        click(settings.findViewById(R.id.f_setting_clear));
        // The progress dialog is already showing when the click returns. The clearing finishes
        // later and is signalled by the toast awaited below.
        assertTrue(SettingActivity.getProgressDialog(settings).isShowing());
        await("cache cleared", new Callable<Boolean>() {
            public Boolean call() {
                return "缓存已清空！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(0, dir.list().length);
        assertEquals(0, BitmapLoader.memory.size());
        assertFalse(SettingActivity.getProgressDialog(settings).isShowing());
    }

    @Test
    public void feedbackTextReachesTheServer() throws Exception {
        click(open(SettingActivity.class).findViewById(R.id.f_setting_freeback));
        final FeedBackActivity feedback = open(FeedBackActivity.class, next(FeedBackActivity.class));
        final EditText edit = (EditText) feedback.findViewById(R.id.a_feedback_edit);
        edit.setText("希望多些情侣款");
        click(feedback.findViewById(R.id.head_img_right));
        await("feedback sent", new Callable<Boolean>() {
            public Boolean call() {
                return "发送成功!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(Collections.singletonList("希望多些情侣款"), server.feedback());
        // A successful send empties the box but keeps the screen open.
        assertEquals("", edit.getText().toString());
        assertFalse(FeedBackActivity.getProgressDialog(feedback).isShowing());
        assertFalse(feedback.isFinishing());

        // A send that fails keeps the text and reports no success.
        server.stop();
        edit.setText("再试一次");
        click(feedback.findViewById(R.id.head_img_right));
        await("send failed", () -> !FeedBackActivity.getProgressDialog(feedback).isShowing());
        assertEquals("无网络链接", ShadowToast.getTextOfLatestToast());
        assertEquals("再试一次", edit.getText().toString());
    }

    @Test
    public void blankFeedbackFromTheKeyboardJustCloses() throws Exception {
        final FeedBackActivity feedback = open(FeedBackActivity.class);
        EditText edit = (EditText) feedback.findViewById(R.id.a_feedback_edit);
        edit.setText("   ");
        // Sending whitespace only from the keyboard closes the screen and posts nothing to the
        // server.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await("screen closed", new Callable<Boolean>() {
            public Boolean call() {
                return feedback.isFinishing() && !FeedBackActivity.getProgressDialog(feedback).isShowing();
            }
        });
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void updateCheckOffersANewerVersionElseSaysLatest() throws Exception {
        final SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.f_setting_check));
        final AlertDialog update = awaitDialog(null);
        assertEquals("软件更新 \n1.1 版本更新如下内容：", shadowOf(update).getTitle().toString());
        assertEquals("1.新增店铺推荐频道\n2.修复收藏列表偶尔不刷新的问题", shadowOf(update).getMessage().toString());
        assertEquals("更新", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The check's own dialog is closed by the time the update dialog appears.
        assertFalse(SettingActivity.getCheckDialog(settings).isShowing());

        // The server now reports version 1 named 1.0, and the second check shows only the
        // up-to-date message.
        server.setVersion(1, "1.0");
        click(settings.findViewById(R.id.f_setting_check));
        AlertDialog latest = awaitDialog(update);
        assertEquals("已是最新版,无需更新!", shadowOf(latest).getMessage().toString());
        assertFalse(SettingActivity.getCheckDialog(settings).isShowing());
    }

    /**
     * Waits for a showing AlertDialog other than previous. ProgressDialog extends AlertDialog, so
     * it is skipped here; otherwise the check's progress dialog could be returned in place of the
     * result dialog.
     */
    private static AlertDialog awaitDialog(final AlertDialog previous) throws Exception {
        await("update dialog", new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d != previous && !(d instanceof ProgressDialog) && d.isShowing();
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void offlineFeedbackAndUpdateCheckSendNothing() {
        // The network is gone before the screen opens, so neither the check nor the send may reach
        // the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingActivity settings = open(SettingActivity.class);
        click(settings.findViewById(R.id.f_setting_check));
        // Running the main looper's pending tasks lets anything the click posted happen before the
        // asserts check that no dialog appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingActivity.getCheckDialog(settings).isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        FeedBackActivity feedback = open(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.a_feedback_edit)).setText("离线意见");
        click(feedback.findViewById(R.id.head_img_right));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无网络链接", ShadowToast.getTextOfLatestToast());
        assertFalse(FeedBackActivity.getProgressDialog(feedback).isShowing());
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void aboutOpensAndClosesOnTap() {
        click(open(SettingActivity.class).findViewById(R.id.f_setting_about));
        AboutActivity about = open(AboutActivity.class, next(AboutActivity.class));
        assertFalse(about.isFinishing());
        click(about.findViewById(R.id.about_root));
        assertTrue(about.isFinishing());
    }
}
