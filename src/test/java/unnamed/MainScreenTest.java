/*
 * Drives the main screen: the splash hand-off, left-menu navigation, back-press exit, recreation,
 * the signed-in header and the comment polling service. Navigation is checked by tapping flat
 * positions in the menu's ExpandableListView and reading which fragment sits in desktop_frame.
 * Started activities, services and broadcasts are read from Robolectric's shadows, which record
 * them without running them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.leon.lovers_tao.LoadingActivity;
import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;
import com.leon.lovers_tao.service.NewNumService;

import com.leon.lovers_tao.activity.SearchActivity;
import com.leon.lovers_tao.activity.SettingActivity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void launcherSplashHandsOverToTheCategoryScreen() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(LoadingActivity.class, launch);
        // The splash waits between 1 s and 1.5 s: still open after 1000 ms, finishing after
        // another 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Sliding_MenuActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is opened by hand; opening the main screen starts NewNumService.
        final Sliding_MenuActivity main = open(Sliding_MenuActivity.class, next);
        assertEquals(NewNumService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.desktop_frame) instanceof CategoryFragment);
        // The category screen loads its seven items from the server.
        await("category items", new Callable<Boolean>() {
            public Boolean call() {
                return CategoryFragment.gridView.getAdapter() != null && CategoryFragment.gridView.getAdapter().getCount() == 7;
            }
        });

        View hint = main.findViewById(R.id.linear_left_yd);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The left hint hides on its first touch and stores f_left as false in spFirst.
        hint.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, hint.getVisibility());
        assertFalse(prefs(PrefKeys.spFirst).getBoolean("f_left", true));
    }

    private static Fragment shown(Sliding_MenuActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.desktop_frame);
    }

    /** Taps the menu child at the list's flat position (group rows count too). */
    private static void tapMenu(Sliding_MenuActivity main, int flatPosition) {
        ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.menu_list);
        // Passes no view; position and id are the same flat position.
        menu.performItemClick(null, flatPosition, flatPosition);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leftMenuSwapsScreensOpensActivitiesAndRefusesWithoutSignIn() throws Exception {
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.menu_list);
        // Three groups, the first with seven children; with it expanded, flat 0 is its header and
        // 1 to 7 its children.
        assertEquals(3, menu.getExpandableListAdapter().getGroupCount());
        assertEquals(7, menu.getExpandableListAdapter().getChildrenCount(0));

        tapMenu(main, 2);
        assertTrue(shown(main) instanceof HomeFragment);
        tapMenu(main, 3);
        assertTrue(shown(main) instanceof HotRankFragment);
        tapMenu(main, 4);
        assertTrue(shown(main) instanceof ShopFragment);
        tapMenu(main, 1);
        assertTrue(shown(main) instanceof CategoryFragment);

        // Signed out, positions 5 and 9 only show a toast and leave the shown screen as it was.
        tapMenu(main, 5);
        assertEquals("还没有登陆哦!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof CategoryFragment);
        tapMenu(main, 9);
        assertEquals("还没有登陆哦!", ShadowToast.getTextOfLatestToast());

        // Positions 6 and 7 start activities instead of swapping the shown fragment.
        tapMenu(main, 6);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapMenu(main, 7);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The flag is static, so it is reset in case an earlier test left the exit armed.
        ExitHelper.exitPending = false;
        for (int press = 0; press < 2; press++) { // each first press arms its own 2 s reset
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            // Waiting for the flag to clear makes the second press a first press again, so neither
            // press finishes the screen.
            await("exit reset", () -> !ExitHelper.exitPending);
        }
    }

    @Test
    public void aFeedPageArrivingAfterTheScreenWasLeftIsDropped() throws Exception {
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        tapMenu(main, 2);
        HomeFragment home = (HomeFragment) shown(main);
        tapMenu(main, 3);
        // Delivers the home feed's first page after the hot screen replaced it; the late result is
        // dropped and the hot screen stays shown.
        new LoadFirstPageTask(home).onPostExecute(new ForumApiClient(app).getItemList("3", "0", "30"));
        assertTrue(shown(main) instanceof HotRankFragment);
    }

    @Test
    public void recreatedMainScreenKeepsTheChosenScreenShown() throws Exception {
        org.robolectric.android.controller.ActivityController<Sliding_MenuActivity> controller =
                org.robolectric.Robolectric.buildActivity(Sliding_MenuActivity.class).setup();
        tapMenu(controller.get(), 3);
        // Recreation must bring back the chosen hot screen, visible, rather than the default
        // category screen.
        controller.recreate();
        Sliding_MenuActivity main = controller.get();
        assertTrue(shown(main) instanceof HotRankFragment);
        assertTrue(shown(main).getView().isShown());
        // The destroyed screen's menu let go of its receivers: only the new menu's are left.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(BroadcastActions.leftAction)).size());
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(BroadcastActions.chatAction)).size());
    }

    @Test
    public void signedInMenuOpensCollectionsAndHeaderShowsTheUser() throws Exception {
        String uid = signIn();
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        // Signed in, linear_left_out is visible and menu position 5 opens the collections screen
        // instead of a toast.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_left_out).getVisibility());

        tapMenu(main, 5);
        assertTrue(shown(main) instanceof CollectFragment);

        // A leftAction broadcast refreshes the menu header with the server's name for this user.
        main.sendBroadcast(new Intent(BroadcastActions.leftAction));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.userName(uid), ((TextView) main.findViewById(R.id.text_left_name)).getText().toString());
    }

    @Test
    public void pollingReportsNewCommentsOnCollectedItems() throws Exception {
        signIn();
        new ForumApiClient(app).addCollect("101");
        server.addComment("101", "新评论");
        // The base class turns notifications off; this test alone turns them on so polling can
        // report.
        GlobalState.notifyEnabled = true;
        open(Sliding_MenuActivity.class);
        await("comment broadcast", new Callable<Boolean>() {
            public Boolean call() {
                for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                    if (BroadcastActions.commentAction.equals(sent.getAction())) {
                        return true;
                    }
                }
                return false;
            }
        });
        // Polling stores the new-comment count in qc_num and sets is_qc_num.
        SharedPreferences newNum = prefs(PrefKeys.spNewNum);
        int count = newNum.getInt("qc_num", 0);
        assertTrue(count > 0 && newNum.getBoolean("is_qc_num", false));
        // After the flag is cleared, fetching the message summary must match the stored count and
        // leave both values unchanged.
        newNum.edit().putBoolean("is_qc_num", false).commit();
        assertEquals(count, new ForumApiClient(app).getMessageSummary("0", "0", "0").getMessageCount());
        assertEquals(count, newNum.getInt("qc_num", 0));
        assertFalse(newNum.getBoolean("is_qc_num", false));
    }

    @Test
    public void stoppingTheServiceEndsItsPollingThread() throws Exception {
        org.robolectric.android.controller.ServiceController<NewNumService> service =
                org.robolectric.Robolectric.buildService(NewNumService.class).create();
        // pollThread is a private field, read by reflection; destroying the service must end the
        // thread within 5 s.
        Thread poll = org.robolectric.util.ReflectionHelpers.getField(service.get(), "pollThread");
        assertTrue(poll.isAlive());
        service.destroy();
        poll.join(5000);
        assertFalse(poll.isAlive());
    }
}
