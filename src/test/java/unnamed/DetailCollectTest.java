/*
 * Exercises the detail pagers and the collect star against the test API server that the base class
 * starts for each test. Most tests fill the static lists the detail screens page through straight
 * from ForumApiClient calls, then open a screen at a position and check the page titles and the
 * star. Collect state is checked in three places together: the spCollect preferences, the local
 * collect and g_collect tables read through LoveDatabaseHelper, and the server's per-user collect
 * list. The collections tabs are reached through the signed-in main screen's menu, and activities
 * they start are opened by hand from the shadow's recorded intents.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.CDetailActivity;
import com.leon.lovers_tao.activity.CDetailActivity2;
import com.leon.lovers_tao.activity.DetailActivity;
import com.leon.lovers_tao.activity.GDetailActivity;
import com.leon.lovers_tao.activity.Hot_GDetailActivity;
import com.leon.lovers_tao.activity.Hot_LDetailActivity;
import com.leon.lovers_tao.activity.SDetailActivity;
import com.leon.lovers_tao.activity.SearchActivity;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collections, detail pagers and collect. */
public class DetailCollectTest extends AppTest {

    /**
     * A fresh client bound to the application context, used to seed the server and to fetch lists
     * outside any screen.
     */
    private ForumApiClient api() {
        return new ForumApiClient(app);
    }

    /**
     * The "p" extra is the start position in the screen's list; openAt(DetailActivity.class, 1)
     * starts on the second item.
     */
    private <T extends Activity> T openAt(Class<T> type, int p) {
        return open(type, new Intent(app, type).putExtra("p", p));
    }

    private static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.pager);
    }

    /**
     * Makes the pager build page i even when it is neither current nor adjacent: instantiateItem
     * adds the fragment, and finishUpdate closes the update cycle so a fragment adapter applies
     * its pending transaction and the page view exists when read.
     */
    private static View page(FragmentActivity a, int i) {
        ViewPager pager = pager(a);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        pager.getAdapter().finishUpdate(pager);
        return f.getView();
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    /**
     * The star counts as on when the button's background shares a ConstantState with the
     * detail_img_collect drawable; each getDrawable call returns a new instance, so comparing the
     * drawables themselves would never match.
     */
    private boolean starOn(Activity a) {
        return a.findViewById(R.id.detail_img_collect).getBackground().getConstantState()
                == app.getResources().getDrawable(R.drawable.detail_img_collect).getConstantState();
    }

    private static String id(List list, int i) {
        return ((CartoonInfo) list.get(i)).getKey();
    }

    /**
     * Reads keys through the adapter, not the child views, so rows not laid out still count; a
     * grid with no adapter yields an empty list.
     */
    private static List<String> ids(GridView grid) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            ids.add(((CartoonInfo) grid.getAdapter().getItem(i)).getKey());
        }
        return ids;
    }

    /** The collections screen, opened from the signed-in main screen's menu, once both tabs have settled. */
    private CollectFragment openCollections() throws Exception {
        Sliding_MenuActivity main = open(Sliding_MenuActivity.class);
        ((ExpandableListView) main.findViewById(R.id.menu_list)).performItemClick(null, 5, 5);
        // Runs the queued fragment transaction so the collections fragment is in desktop_frame
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final CollectFragment tabs = (CollectFragment) main.getSupportFragmentManager().findFragmentById(R.id.desktop_frame);
        // The two tabs load separately; each is settled once it has an adapter or shows its empty
        // view, and both must be settled.
        await("both tabs", new Callable<Boolean>() {
            public Boolean call() {
                return (tabs.gridView.getAdapter() != null || tabs.emptyView.getVisibility() == View.VISIBLE)
                        && (tabs.gridView2.getAdapter() != null || tabs.emptyView2.getVisibility() == View.VISIBLE);
            }
        });
        return tabs;
    }

    private static void tap(GridView grid, int i) {
        // getView builds a row to pass as the clicked view; position and id are both i.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    @Test
    public void everyDetailScreenOpensAtTheItemPagesAndHidesTheGuideForGood() throws Exception {
        // Signing in first stores the collects below under this user.
        signIn();
        // Collecting 101 and 102 from the category list and 108 and 109 from the home list gives
        // each collections tab at least two items.
        for (String id : new String[] {"101", "102", "108", "109"}) {
            api().addCollect(id);
        }
        // Category lists come from type "1" and home lists from type "3" (ids from 101 and from
        // 108); the hot lists use "3" for the right side and "1" for the left.
        CategoryFragment.gridItems = api().getItemList("1", "0", "30");
        HomeFragment.items = api().getItemList("3", "0", "30");
        HotRankFragment.rightItems = api().getHotList("3");
        HotRankFragment.leftItems = api().getHotList("1");
        CollectFragment.firstTabPages = api().getCollectList();
        CollectFragment.secondTabPages = api().getHistoryList();
        SearchActivity.results = api().searchItems("0", "0", "10", "情侣T恤");
        // Each row pairs a detail screen with the static list it pages through.
        Object[][] screens = {
                {DetailActivity.class, CategoryFragment.gridItems},
                {GDetailActivity.class, HomeFragment.items},
                {Hot_GDetailActivity.class, HotRankFragment.rightItems},
                {Hot_LDetailActivity.class, HotRankFragment.leftItems},
                {CDetailActivity.class, CollectFragment.firstTabPages},
                {CDetailActivity2.class, CollectFragment.secondTabPages},
                {SDetailActivity.class, SearchActivity.results}};
        for (Object[] screen : screens) {
            Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) screen[0];
            ArrayList list = (ArrayList) screen[1];
            String what = type.getSimpleName();
            // At least two items are needed: the check opens at position 1 and then pages back to
            // 0.
            assertTrue(what, list.size() >= 2);
            // Clears stars left by the previous screen and marks only item 0, under "collect" plus
            // its key, e.g. "collect101"; clearing spFirst makes the guide overlay show again for
            // each screen.
            prefs(PrefKeys.spCollect).edit().clear().putBoolean("collect" + id(list, 0), true).commit();
            prefs(PrefKeys.spFirst).edit().clear().commit();

            FragmentActivity detail = openAt(type, 1);
            assertEquals(what, 1, pager(detail).getCurrentItem());
            assertEquals(what, ((CartoonInfo) list.get(1)).getTitle(), text(page(detail, 1), R.id.detail_text_title).toString());
            // Opened at 1 the star is off, and moving to 0 turns it on, so the star follows the
            // current page rather than the opening position.
            assertFalse(what, starOn(detail));
            pager(detail).setCurrentItem(0);
            assertTrue(what, starOn(detail));
            assertEquals(what, ((CartoonInfo) list.get(0)).getTitle(), text(page(detail, 0), R.id.detail_text_title).toString());

            View guide = detail.findViewById(R.id.linear_detail_yd);
            assertEquals(what, View.VISIBLE, guide.getVisibility());
            // Clicking the guide hides it, and a new screen of the same type opens with it gone,
            // so the dismissal outlives the screen.
            click(guide);
            assertEquals(what, View.GONE, guide.getVisibility());
            assertEquals(what, View.GONE, openAt(type, 0).findViewById(R.id.linear_detail_yd).getVisibility());
        }
    }

    @Test
    public void detailAndGDetailAppendTheNextItemsOnTheLastPage() throws Exception {
        // Only three items are fetched, so page 2 is the last page.
        CategoryFragment.gridItems = api().getItemList("1", "0", "3");
        HomeFragment.items = api().getItemList("3", "0", "3");
        ArrayList[] lists = {CategoryFragment.gridItems, HomeFragment.items};
        Class<? extends FragmentActivity>[] types = new Class[] {DetailActivity.class, GDetailActivity.class};
        int[] firstIds = {101, 108};
        for (int k = 0; k < 2; k++) {
            ArrayList list = lists[k];
            FragmentActivity detail = openAt(types[k], 1);
            // Installs a ShopListAdapter over the same list as both fragments' static adapter,
            // since no list screen is open here to supply one.
            CategoryFragment.gridAdapter = HomeFragment.adapter = new ShopListAdapter(detail, detail, list, null, null);
            final ViewPager pager = pager(detail);
            // Reaching index 2, the last page, loads the next items; a count of 7 means four were
            // appended.
            pager.setCurrentItem(2);
            await("more items", new Callable<Boolean>() {
                public Boolean call() {
                    return pager.getAdapter().getCount() == 7;
                }
            });
            // Keys run on from the first id with no gap or repeat: 101 to 107 for the category
            // list, 108 to 114 for the home list.
            for (int i = 0; i < 7; i++) {
                assertEquals(String.valueOf(firstIds[k] + i), id(list, i));
            }
            // Page 3 is an appended item and shows that item's title.
            pager.setCurrentItem(3);
            assertEquals(((CartoonInfo) list.get(3)).getTitle(), text(page(detail, 3), R.id.detail_text_title).toString());
        }
    }

    /** c_id of every row of a local collect table, oldest first. */
    private List<String> rows(String table) {
        // The database is opened and closed on every call because this runs repeatedly inside
        // awaits; ordering by id gives insertion order.
        SQLiteDatabase db = new LoveDatabaseHelper(app).getReadableDatabase();
        Cursor cursor = db.rawQuery("select c_id from " + table + " order by id", null);
        List<String> ids = new ArrayList<String>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return ids;
    }

    @Test
    public void collectingShowsInTheRightTabAndOnTheServerAndUncollectingRemovesIt() throws Exception {
        final String uid = signIn();
        CategoryFragment.gridItems = api().getItemList("1", "0", "30");
        HomeFragment.items = api().getItemList("3", "0", "30");
        // Screen and position pairs: category positions 0 and 1 are 101 and 102, home positions 1
        // then 0 are 109 then 108, so g_collect's order shows click order, not key order.
        Object[][] stars = {{DetailActivity.class, 0}, {DetailActivity.class, 1}, {GDetailActivity.class, 1}, {GDetailActivity.class, 0}};
        for (int k = 1; k <= stars.length; k++) {
            Activity detail = openAt((Class<? extends Activity>) stars[k - 1][0], (Integer) stars[k - 1][1]);
            click(detail.findViewById(R.id.detail_img_collect));
            assertTrue(starOn(detail));
            final int n = k; // one collect stored at a time, so the order is known
            // Waits until the server and the two local tables hold exactly n in total, so each
            // click has finished before the next one.
            await("collect " + n, () -> server.collects(uid).size() == n && rows("collect").size() + rows("g_collect").size() == n);
        }
        // Category items go to collect and home items to g_collect, while the server keeps one
        // list in click order.
        assertEquals(Arrays.asList("101", "102"), rows("collect"));
        assertEquals(Arrays.asList("109", "108"), rows("g_collect"));
        assertEquals(Arrays.asList("101", "102", "109", "108"), server.collects(uid));
        assertTrue(prefs(PrefKeys.spCollect).getBoolean("collect102", false));

        final CollectFragment tabs = openCollections();
        // Both tabs list newest first: 102 before 101, and 108 before 109.
        assertEquals(Arrays.asList("102", "101"), ids(tabs.gridView));
        assertEquals(Arrays.asList("108", "109"), ids(tabs.gridView2));

        tap(tabs.gridView, 0);
        // Robolectric only records the started intent; the detail for 102 is opened from it by
        // hand.
        CDetailActivity cDetail = open(CDetailActivity.class, shadowOf(tabs.getActivity()).getNextStartedActivity());
        assertTrue(starOn(cDetail));
        click(cDetail.findViewById(R.id.detail_img_collect));
        assertFalse(starOn(cDetail));
        // The uncollect must reach both the first tab and the server.
        await("uncollect", new Callable<Boolean>() {
            public Boolean call() {
                return ids(tabs.gridView).equals(Arrays.asList("101")) && !server.collects(uid).contains("102");
            }
        });
        // The default is true, so false means the key is kept with a false value rather than
        // removed.
        assertFalse(prefs(PrefKeys.spCollect).getBoolean("collect102", true));
        // The page is rebuilt from the list: the next item shows, with its key and star.
        assertEquals(((CartoonInfo) CollectFragment.firstTabPages.get(0)).getTitle(), text(page(cDetail, 0), R.id.detail_text_title).toString());
        // The product key follows the item now shown, 101, whose star is on.
        assertEquals("101", CDetailActivity.getProductKey(cDetail));
        assertTrue(starOn(cDetail));

        // Row 0 of the second tab is 108.
        tap(tabs.gridView2, 0);
        final CDetailActivity2 second = open(CDetailActivity2.class, shadowOf(tabs.getActivity()).getNextStartedActivity());
        click(second.findViewById(R.id.detail_img_collect));
        await("second tab uncollect", new Callable<Boolean>() {
            public Boolean call() {
                return ids(tabs.gridView2).equals(Arrays.asList("109"));
            }
        });
        assertEquals(((CartoonInfo) CollectFragment.secondTabPages.get(0)).getTitle(), text(page(second, 0), R.id.detail_text_title).toString());
        assertTrue(starOn(second));
        // Uncollecting the last item empties secondTabPages and finishes the second detail screen.
        click(second.findViewById(R.id.detail_img_collect)); // acts on the item shown, 109
        await("last item uncollected", new Callable<Boolean>() {
            public Boolean call() {
                return CollectFragment.secondTabPages.isEmpty() && second.isFinishing();
            }
        });
        // Only 101 is left on the server: 102, 108 and 109 were each uncollected above.
        assertEquals(Arrays.asList("101"), server.collects(uid));
    }

    @Test
    public void bothTabsSyncedFromTheServerKeepTheirOwnTable() throws Exception {
        signIn();
        api().addCollect("101");
        api().addCollect("108");
        CollectFragment tabs = openCollections();
        // The server sync sends 101 to the first tab and 108 to the second, and each lands only in
        // its own local table, also after a further history fetch.
        assertEquals(Arrays.asList("101"), ids(tabs.gridView));
        assertEquals(Arrays.asList("108"), ids(tabs.gridView2));
        assertEquals(Arrays.asList("101"), rows("collect"));
        api().getHistoryList();
        assertEquals(Arrays.asList("108"), rows("g_collect"));
    }

    @Test
    public void closedCollectionsDetailsUnregisterTheirReceivers() throws Exception {
        CollectFragment.firstTabPages = api().getItemList("1", "0", "2");
        CollectFragment.secondTabPages = api().getItemList("3", "0", "2");
        for (Class<? extends Activity> type : Arrays.asList(CDetailActivity.class, CDetailActivity2.class)) {
            // Takes each collections detail through its full lifecycle to destroy.
            Robolectric.buildActivity(type, new Intent(app, type)).setup().pause().stop().destroy();
        }
        // No receiver for dataAction is left registered in the application after both are
        // destroyed.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(BroadcastActions.dataAction)).isEmpty());
    }

    @Test
    public void aLayoutPassBeforeTheRefreshBroadcastKeepsTheLastPageInRange() throws Exception {
        CollectFragment.firstTabPages = api().getItemList("1", "0", "2");
        CDetailActivity detail = openAt(CDetailActivity.class, 1);
        CollectFragment.firstTabPages.remove(1); // as CollectHandler2 removes the uncollected row
        // Measures and lays out at the current size while the pager still sits on index 1 of a
        // list now one item long.
        View root = detail.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // After the refresh broadcast the pager is on 0, the only item left, and the product key
        // follows it.
        detail.sendBroadcast(new Intent(BroadcastActions.dataAction));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager(detail).getCurrentItem());
        assertEquals("101", CDetailActivity.getProductKey(detail));
    }

    @Test
    public void starWithoutSignInOffersTheSignInChoiceAndChangesNothing() throws Exception {
        SearchActivity.results = api().searchItems("0", "0", "10", "情侣T恤");
        SDetailActivity detail = openAt(SDetailActivity.class, 0);
        // Without sign-in the star opens a dialog with the two sign-in images instead of
        // collecting.
        click(detail.findViewById(R.id.detail_img_collect));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.loading_img_sina));
        assertNotNull(dialog.findViewById(R.id.loading_img_qq));
        assertFalse(starOn(detail));
        // Item 0 of these search results is 101, so no collect key is written for it.
        assertFalse(prefs(PrefKeys.spCollect).contains("collect101"));
    }

    @Test
    public void detailPageStrikesADifferentListPriceSizesTheImageAndShowsTheDescription() throws Exception {
        CategoryFragment.gridItems = api().getItemList("1", "0", "2");
        DetailActivity detail = openAt(DetailActivity.class, 0);
        final View first = page(detail, 0);
        View second = page(detail, 1);

        // Item 101's price is shown with one strikethrough span and the mobile icon; item 102 uses
        // the "￥  " format with two spaces, no icon and no mobile text.
        Spanned price = (Spanned) text(first, R.id.detail_text_money);
        assertEquals("￥59.00", price.toString());
        assertEquals(1, price.getSpans(0, price.length(), StrikethroughSpan.class).length);
        assertEquals(View.VISIBLE, first.findViewById(R.id.detail_img_mobile).getVisibility());
        assertTrue(Host.texts(first).contains(app.getString(R.string.mobile_text)));
        assertEquals("￥  " + ((CartoonInfo) CategoryFragment.gridItems.get(1)).getPrice(),
                text(second, R.id.detail_text_money).toString());
        assertEquals(View.GONE, second.findViewById(R.id.detail_img_mobile).getVisibility());
        assertFalse(Host.texts(second).contains(app.getString(R.string.mobile_text)));

        CartoonInfo item = (CartoonInfo) CategoryFragment.gridItems.get(0);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The image height keeps the aspect ratio at full screen width, with integer division: at
        // 360dp xhdpi the width is 720 px, so a 400x600 image would get 720 * 600 / 400 = 1080.
        assertEquals(width * item.getImageHeight() / item.getImageWidth(), first.findViewById(R.id.detail_img_content).getLayoutParams().height);

        // The description arrives asynchronously; once it holds the price text it must carry one
        // ImageSpan and its progress bar must be gone.
        await("description", new Callable<Boolean>() {
            public Boolean call() {
                return text(first, R.id.a_detail_text).toString().contains("现价59.00元");
            }
        });
        Spanned description = (Spanned) text(first, R.id.a_detail_text);
        assertEquals(1, description.getSpans(0, description.length(), ImageSpan.class).length);
        assertEquals(View.GONE, first.findViewById(R.id.a_detail_pb).getVisibility());
    }
}
