/*
 * Tests signing in with Sina and QQ from the left menu, collecting an item after signing in,
 * logging out, and each share target on the detail screen under Robolectric. The clients record
 * each request in static lists, and the server records sessions, collects and feedback, so the
 * tests check what was handed over there. A session counts as signed in through three preference
 * files. The spKey file holds the app's uid and a session key, and each provider file holds that
 * provider's uid. The share tests open the detail screen through the category grid and wait for
 * the item's image to be cached before sharing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.DetailActivity;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Host;
import standin.social.QqClient;
import standin.social.WeiboClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInShareTest extends AppTest {

    /**
     * The sent lists are static and outlive a test, so they are emptied before each one.
     */
    @Before
    public void clearSent() {
        IWXAPI.sent.clear();
        WeiboClient.sent.clear();
        QqClient.sentToQq.clear();
        QqClient.sentToWeibo.clear();
    }

    private Callable<Boolean> signedInHeader(final Sliding_MenuActivity main) {
        return () -> main.findViewById(R.id.linear_left_out).getVisibility() == View.VISIBLE;
    }

    /** Checks the session of the provider sign-in of the given kind, returning the app's uid. */
    private String assertSignedIn(Sliding_MenuActivity main, String kind, String tokenPrefs) {
        // The app's uid must be the one the server mapped to this provider's uid. The session key
        // must be 16 characters long, and the menu must show the server's name for that uid.
        String uid = prefs(PrefKeys.spKey).getString("uid", null);
        assertNotNull(uid);
        assertEquals(uid, server.userIdFor(kind, prefs(tokenPrefs).getString("uid", null)));
        assertEquals(16, prefs(PrefKeys.spKey).getString("key", "").length());
        assertEquals(View.GONE, main.findViewById(R.id.linear_left_load).getVisibility());
        assertEquals(server.userName(uid), ((TextView) main.findViewById(R.id.text_left_name)).getText().toString());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        return uid;
    }

    @Test
    public void sinaIconInTheLeftMenuSignsIn() throws Exception {
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.linear_left_out).getVisibility());
        click(main.findViewById(R.id.img_sina));
        await("Sina sign-in", signedInHeader(main));
        String uid = assertSignedIn(main, ActivityResultDispatcher.SINA_KIND, SessionUtils.SINA_PREFS);
        assertTrue(new ActivityResultDispatcher(app, main).isOnline());

        // A freshly opened menu reads the stored session and shows the signed-in header and name
        // again.
        Sliding_MenuActivity again = open(Sliding_MenuActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_left_out).getVisibility());
        assertEquals(server.userName(uid), ((TextView) again.findViewById(R.id.text_left_name)).getText().toString());
    }

    @Test
    public void aSignInTheServerCannotAnswerLeavesTheMenuSignedOut() throws Exception {
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        // With the server stopped, a QQ sign-in shows the failure toast. It stores no session, so
        // the menu stays signed out now and on the next start.
        server.stop();
        click(main.findViewById(R.id.img_qq));
        await("failure toast", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginChecker.isLoggedIn(app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_left_load).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linear_left_out).getVisibility());
        assertFalse(new ActivityResultDispatcher(app, main).isQqLoggedIn()); // the next start stays signed out
        assertEquals(View.VISIBLE, open(Sliding_MenuActivity.class).findViewById(R.id.linear_left_load).getVisibility());
    }

    @Test
    public void aCollectAfterSigningInFromTheChoiceDialogReachesTheServer() throws Exception {
        DetailActivity detail = openDetail();
        View star = detail.findViewById(R.id.detail_img_collect);
        // With no session, tapping the star opens the sign-in choice dialog. Picking Sina closes
        // it, and the test waits for the session key to be stored.
        click(star);
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice.findViewById(R.id.loading_img_sina));
        assertFalse(choice.isShowing());
        await("sign-in", () -> prefs(PrefKeys.spKey).getString("key", null) != null);
        final String uid = prefs(PrefKeys.spKey).getString("uid", null);
        // The second tap, now signed in, must add item 101 on the server and set the local
        // collect101 flag.
        click(star);
        await("collect on the server", () -> server.collects(uid).contains("101")
                && prefs(PrefKeys.spCollect).getBoolean("collect101", false));
    }

    @Test
    public void logoutClearsTheSessionAndBringsTheSignInIconsBack() throws Exception {
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        click(main.findViewById(R.id.img_sina));
        await("Sina sign-in", signedInHeader(main));
        // Resetting toasts lets the wait below end on the QQ sign-in's own toast rather than on
        // the earlier Sina one.
        ShadowToast.reset();
        click(main.findViewById(R.id.img_qq));
        await("QQ sign-in", () -> ShadowToast.shownToastCount() > 0);
        // Runs the main looper's pending tasks so the menu updates posted with the toast are done
        // before assertSignedIn checks them.
        shadowOf(Looper.getMainLooper()).idle();
        assertSignedIn(main, ActivityResultDispatcher.QQ_KIND, SessionUtils.QQ_PREFS);

        // Logout empties all three preference files, which also clears the provider sessions, and
        // the sign-in icons come back.
        click(main.findViewById(R.id.img_left_out));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_left_load).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linear_left_out).getVisibility());
        assertTrue(prefs(PrefKeys.spKey).getAll().isEmpty());
        assertTrue(prefs(SessionUtils.SINA_PREFS).getAll().isEmpty());
        assertTrue(prefs(SessionUtils.QQ_PREFS).getAll().isEmpty());
        assertFalse(LoginChecker.isLoggedIn(app));

        Sliding_MenuActivity again = open(Sliding_MenuActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_left_load).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.linear_left_out).getVisibility());
    }

    /** Opens the main screen and, once the category grid is loaded, taps its first item. */
    private DetailActivity openDetail() throws Exception {
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        // The first test item is 101, reached through the category grid once it holds its 7 items.
        await("category items", () -> CategoryFragment.gridView.getAdapter() != null
                && CategoryFragment.gridView.getAdapter().getCount() == 7);
        // Clears earlier started activities so the intent read below is the one from this tap.
        shadowOf(app).clearNextStartedActivities();
        CategoryFragment.gridView.performItemClick(CategoryFragment.gridView.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        return open(DetailActivity.class, next);
    }

    /** Opens the share dialog and taps the given target. */
    private void share(DetailActivity detail, int target) {
        click(detail.findViewById(R.id.detail_button_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(target));
        // Picking a target closes the share dialog.
        assertFalse(dialog.isShowing());
    }

    private static Callable<Boolean> hasOne(List<?> sent) {
        // Locks the list while reading its size.
        return () -> { synchronized (sent) { return sent.size() == 1; } };
    }

    private File cachedImage(DetailActivity detail) throws Exception {
        // The share code reads the item's image from this file in the image folder. The test waits
        // until it is non-empty before any share uses it.
        File image = new File(PathUtil.getStorageDir(app, "L_lover"),
                PathUtil.toFileName(DetailActivity.getProduct(detail).getPictureUrl()));
        await("cached item image", () -> image.length() > 0);
        return image;
    }

    @Test
    public void eachShareTargetHandsOverTheItemsTextPageAndImage() throws Exception {
        DetailActivity detail = openDetail();
        CartoonInfo item = DetailActivity.getProduct(detail);
        String text = item.getTitle(), page = item.getPageUrl(), imageUrl = item.getPictureUrl();
        assertEquals("纯棉情侣T恤 夏季短袖一对", text);
        assertEquals(server.baseUrl() + "/page/101.html", page);
        File image = cachedImage(detail);
        ShadowToast.reset();
        // The first Sina share has no session, so it only signs in. The second one fails because
        // no Weibo package is installed.
        share(detail, R.id.share_img_sina); // no Sina session yet: signs in first
        assertToast("登录成功");
        share(detail, R.id.share_img_sina);
        assertToast("没有安装微博客户端！");
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Installing a package named com.sina.weibo makes the later Sina shares go through.
        shadowOf(app.getPackageManager()).installPackage(weibo);

        share(detail, R.id.share_img_wx);
        share(detail, R.id.share_img_wxpyq);
        assertEquals(2, IWXAPI.sent.size());
        // The plain share goes out as scene 0 and the timeline share as scene 1. Both carry the
        // item page and a 100x100 thumbnail.
        for (int scene = 0; scene < 2; scene++) {
            SendMessageToWX.Req sent = IWXAPI.sent.get(scene);
            assertEquals(scene, sent.scene);
            assertEquals(page, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
            byte[] png = sent.message.thumbData;
            Bitmap thumb = BitmapFactory.decodeByteArray(png, 0, png.length);
            assertEquals("100x100", thumb.getWidth() + "x" + thumb.getHeight());
        }
        // Scene 0 uses the app name as title and the item text as description. Scene 1 uses the
        // item text as title.
        assertEquals(app.getString(R.string.app_name), IWXAPI.sent.get(0).message.title);
        assertEquals(text, IWXAPI.sent.get(0).message.description);
        assertEquals(text, IWXAPI.sent.get(1).message.title);

        share(detail, R.id.share_img_sina);
        await("Sina share", hasOne(WeiboClient.sent));
        // The Sina client receives the text, the cached image path and the page, in that order.
        assertArrayEquals(new String[] { text, image.getPath(), page }, WeiboClient.sent.get(0));
        assertToast("分享成功");
        // Builds 130 copies of one character. The shared text must keep only the first 120, and
        // the title is restored afterwards.
        String longText = new String(new char[130]).replace('\0', '长');
        item.setTitle(longText);
        WeiboClient.sent.clear();
        share(detail, R.id.share_img_sina);
        await("long Sina share", hasOne(WeiboClient.sent));
        assertEquals(longText.substring(0, 120), WeiboClient.sent.get(0)[0]);
        item.setTitle(text);

        share(detail, R.id.share_img_qqweibo);
        await("QQ Weibo share", hasOne(QqClient.sentToWeibo));
        // QQ Weibo gets the text and page joined by one space, plus the cached image path.
        assertArrayEquals(new String[] { text + " " + page, image.getPath() }, QqClient.sentToWeibo.get(0));
        assertToast("分享成功");

        share(detail, R.id.share_img_qq);
        // The QQ request is read without waiting, so it must already be recorded when the tap
        // returns. It carries the image URL rather than the cached file.
        assertArrayEquals(new String[] { imageUrl, page, text }, QqClient.sentToQq.get(0));
        assertToast("分享成功");
    }

    /**
     * Waits for any toast, checks the latest one, then resets the count so the next call waits for
     * a new toast.
     */
    private static void assertToast(String text) throws Exception {
        await("toast " + text, () -> ShadowToast.shownToastCount() > 0);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void qqWeiboShareSignsInFirstAndFailsWithoutTheCachedImage() throws Exception {
        DetailActivity detail = openDetail();
        ShadowToast.reset();
        // The first QQ Weibo share has no session, so it signs in and the server maps the stored
        // QQ uid.
        share(detail, R.id.share_img_qqweibo);
        assertToast("登录成功");
        assertNotNull(server.userIdFor(ActivityResultDispatcher.QQ_KIND, prefs(SessionUtils.QQ_PREFS).getString("uid", null)));

        // Without the cached image the share fails with a toast. After 200 ms nothing has been
        // sent.
        assertTrue(cachedImage(detail).delete());
        share(detail, R.id.share_img_qqweibo);
        assertToast("分享失败");
        Host.settle(200);
        assertTrue(QqClient.sentToWeibo.isEmpty());
    }
}
