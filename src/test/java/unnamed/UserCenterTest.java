/*
 * Robolectric tests for the user centre screen, with shared helpers and fixtures from AppTest. The
 * avatar test walks the full pick path: centre screen, folder list (Photo), photo grid
 * (Phone_photo), then back to the centre screen. It shows the picked bytes reached the server and
 * the new image was displayed. The name test sends a blank name and then a real one through the
 * same dialog. It checks the real name reached the server, the prefs, the static nameText and the
 * side-menu header. The last test maps three menu entries to the URL string each passes to
 * MywebActivity. Static state such as PhotoPickState.isReady and DialogHelper.progressDialog
 * carries between screens, so the tests reset it before relying on it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.MywebActivity;
import com.leon.lovers_tao.activity.Phone_photo;
import com.leon.lovers_tao.activity.Photo;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;
import com.leon.lovers_tao.activity.UserCentenrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppTest {

    /**
     * Pops the next intent recorded by the shadow application and checks its target class. If no
     * activity was started, intent is null and the next line throws a NullPointerException instead
     * of failing the assertion.
     */
    private Intent next(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Writes count 8x8 PNGs named p0.png, p1.png and so on into a folder under external storage.
     * Each index shifts the colour by 4099, so files in one folder have different bytes. That lets
     * the avatar test compare the uploaded bytes against one specific file.
     */
    private static void writePngs(String folder, int count) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | (folder.hashCode() + i * 4099));
            FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    @Test
    public void pickedImageBecomesTheAvatar() throws Exception {
        // Storage is marked mounted before the image files are written into it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        writePngs("Camera", 2);
        writePngs("Weixin", 3);
        // Cleared here so the true value asserted after the pick can only come from this pick. The
        // false value at the end then shows the centre screen consumed the flag.
        PhotoPickState.isReady = false;
        final String uid = signIn();

        final ActivityController<UserCentenrActivity> center = Robolectric.buildActivity(UserCentenrActivity.class,
                new Intent(app, UserCentenrActivity.class)).setup();
        click(center.get().findViewById(R.id.update_img_head));
        // Pauses and stops the centre screen as if Photo covered it; the restart below replays the
        // user coming back.
        center.pause().stop();
        final Photo photo = open(Photo.class, next(Photo.class));
        final ViewGroup folders = (ViewGroup) photo.findViewById(R.id.data);
        // The folder rows are read only after the "选择相册" text appears in Photo's window.
        await("folder scan", new Callable<Boolean>() {
            public Boolean call() {
                return Host.texts(photo.getWindow().getDecorView()).contains("选择相册");
            }
        });
        // Folder rows are labelled name(count): 3 files in Weixin give "Weixin(3)". Other folders
        // may exist, so the Weixin row is found by its label, not assumed to be at a fixed
        // position.
        List<String> names = new ArrayList<String>();
        int weixin = -1;
        for (int i = 0; i < folders.getChildCount(); i++) {
            names.add(((TextView) folders.getChildAt(i).findViewById(R.id.name)).getText().toString());
            if (names.get(i).equals("Weixin(3)")) weixin = i;
        }
        assertTrue(names.toString(), names.contains("Camera(2)") && weixin >= 0);

        click(folders.getChildAt(weixin));
        Intent grid = next(Phone_photo.class);
        assertEquals("Weixin(3)", grid.getStringExtra("name"));
        assertEquals(3, grid.getStringArrayListExtra("data").size());
        final Phone_photo phone = open(Phone_photo.class, grid);
        final GridView grd = (GridView) phone.findViewById(R.id.grd);
        await("photo grid", new Callable<Boolean>() {
            public Boolean call() {
                return grd.getAdapter() != null && grd.getAdapter().getCount() == 3;
            }
        });
        // The second path and its file bytes are captured before the click, to compare later with
        // what the server stored.
        String picked = (String) grd.getAdapter().getItem(1);
        byte[] image = Files.readAllBytes(new File(picked).toPath());
        // The pick must finish both the grid and the folder list and raise the ready flag.
        assertTrue(grd.performItemClick(grd.getChildAt(1), 1, 1));
        assertTrue(phone.isFinishing() && photo.isFinishing() && PhotoPickState.isReady);

        // Bringing the centre screen back to the foreground is when the upload is expected, shown
        // by the "头像修改成功" toast.
        center.restart().start().resume();
        await("avatar uploaded", new Callable<Boolean>() {
            public Boolean call() {
                return "头像修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        await("new avatar shown", new Callable<Boolean>() {
            public Boolean call() {
                Drawable shown = UserCentenrActivity.getAvatarImage(center.get()).getDrawable();
                // The picked files are 8 pixels wide, so an 8-pixel-wide BitmapDrawable is the
                // picked image being shown.
                return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 8;
            }
        });
        assertArrayEquals(image, server.avatarBytes(uid));
        // The prefs key "im" must hold the avatar URL the server now reports for this user.
        assertEquals(server.userAvatar(uid), prefs(PrefKeys.spKey).getString("im", null));
        assertFalse(UserCentenrActivity.getProgressDialog(center.get()).isShowing());
        assertFalse(PhotoPickState.isReady);
    }

    @Test
    public void newNameReachesServerAndMenuHeaderEmptyIsRefused() throws Exception {
        final String uid = signIn();
        final String oldName = server.userName(uid);
        // The menu activity is opened first, so its header TextView exists when the rename should
        // update it.
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        final TextView header = (TextView) main.findViewById(R.id.text_left_name);
        UserCentenrActivity center = open(UserCentenrActivity.class);
        assertEquals(oldName, UserCentenrActivity.nameText.getText().toString());

        // Nulling the static dialog lets the check below prove the blank name never created a
        // progress dialog.
        DialogHelper.progressDialog = null;
        // Two spaces count as empty, so a name with no visible text is refused with a toast.
        editName(center, R.id.img_edit, "  ");
        assertEquals("名字不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(DialogHelper.progressDialog);

        // Uses the name text itself as the second entry, so both entries are shown to open the
        // same edit dialog.
        editName(center, R.id.text_name, "小甜甜");
        await("name changed", new Callable<Boolean>() {
            public Boolean call() {
                return "修改成功!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("小甜甜", server.userName(uid));
        assertEquals("小甜甜", prefs(PrefKeys.spKey).getString("name", null));
        assertEquals("小甜甜", UserCentenrActivity.nameText.getText().toString());
        assertEquals("小甜甜", header.getText().toString());
        assertFalse(DialogHelper.progressDialog.isShowing());
    }

    /**
     * Opens the name dialog from the given view, types the name and presses OK. It then idles the
     * main looper so work posted by the dialog runs before the caller asserts.
     */
    private static void editName(UserCentenrActivity center, int entry, String name) {
        click(center.findViewById(entry));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderLogisticsAndCartOpenTheirPages() {
        UserCentenrActivity center = open(UserCentenrActivity.class);
        // Parallel arrays: entries[i] must open MywebActivity with the string resource urls[i] as
        // its "string" extra.
        int[] entries = {R.id.my_order, R.id.my_logistics, R.id.my_shopping};
        int[] urls = {R.string.myorder, R.string.mylogistics, R.string.mycart};
        for (int i = 0; i < entries.length; i++) {
            click(center.findViewById(entries[i]));
            assertEquals(app.getString(urls[i]), next(MywebActivity.class).getStringExtra("string"));
        }
    }
}
