/*
 * Covers the product list screens reached from the main screen's menu, namely category, home feed,
 * hot rankings and shops, and the two web page screens. screen(action) builds a fresh main
 * activity and keeps its controller in a field so a test can destroy it and build another one. The
 * list fragments expose static views, lists and adapters, which tests trim directly to set up
 * paging. Pulls are simulated with synthetic touch events, lost network with the shadow
 * ConnectivityManager, and taps with performItemClick followed by a check of the started intent's
 * extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.DetailActivity;
import com.leon.lovers_tao.activity.GDetailActivity;
import com.leon.lovers_tao.activity.Hot_GDetailActivity;
import com.leon.lovers_tao.activity.Hot_LDetailActivity;
import com.leon.lovers_tao.activity.MywebActivity;
import com.leon.lovers_tao.activity.ShopwebActivity;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductListsTest extends AppTest {
    /**
     * Holds the last built screen so a test can take it through pause, stop and destroy before
     * opening another.
     */
    private ActivityController<Sliding_MenuActivity> controller;

    /** Opens the main screen and picks a left-menu action (1 category, 2 home, 3 hot, 4 shops). */
    private Sliding_MenuActivity screen(int action) {
        controller = Robolectric.buildActivity(Sliding_MenuActivity.class).setup();
        Sliding_MenuActivity main = controller.get();
        // Action 1 is the screen shown by default, so no menu action is sent for it.
        if (action != 1) {
            new MenuItemSelectListener(main).onMenuAction(action);
        }
        // Runs the fragment transaction the menu action queued.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void awaitRows(final AdapterView<?> view, final int n) throws Exception {
        // Waits for laid-out children as well as the count, because taps and row checks read child
        // views.
        await(n + " rows", () -> view.getAdapter() != null && view.getAdapter().getCount() == n
                && view.getChildCount() > 0);
    }

    private static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<String>();
        for (Object item : items) {
            ids.add(((CartoonInfo) item).getKey());
        }
        return ids;
    }

    /**
     * Both ends are included: range(101, 107) gives seven keys.
     */
    private static List<String> range(int from, int to) {
        List<String> ids = new ArrayList<String>();
        for (int id = from; id <= to; id++) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    /** A user's drag on a pull view: down, moves of dy in all, up. */
    private static void pull(View pullView, float dy) {
        // Four moves of dy/4 each, 20 ms apart, then the up at the full dy; with dy 400 the moves
        // reach 100, 200, 300 and 400 px. Positive dy drags down to reload, negative drags up to
        // load more.
        long t = SystemClock.uptimeMillis();
        float x = pullView.getWidth() / 2f, y = pullView.getHeight() / 2f;
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void tap(AdapterView<?> view, int position) {
        // Idles first so pending layout is done; the child index is the position less the first
        // visible one, so position 4 with row 1 first is child 3.
        shadowOf(Looper.getMainLooper()).idle();
        View row = view.getChildAt(position - view.getFirstVisiblePosition());
        assertTrue(view.performItemClick(row, position, position));
    }

    private void assertStarted(Class<?> type, String extra, Object value) {
        // Consumes the next started intent, so every check reads a fresh one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getExtras().get(extra));
    }

    /**
     * A null NetworkInfo means no active network.
     */
    private void online(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void categoryShowsItemsKeepsToggledModeOverARestartAndOpensDetail() throws Exception {
        Sliding_MenuActivity main = screen(1);
        awaitRows(CategoryFragment.gridView, 7);
        assertEquals(range(101, 107), ids(CategoryFragment.gridItems));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_pull_refresh_gridview).getVisibility());
        // Grid rows show the price and the figure " 42", leading space included.
        assertTrue(Host.texts(CategoryFragment.gridView).containsAll(Arrays.asList("￥59.00", " 42")));

        // Switches to list mode and stores item as false in spItem.
        click(main.findViewById(R.id.head_img_right));
        assertFalse(prefs(PrefKeys.spItem).getBoolean("item", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_pull_refresh_listview).getVisibility());

        // The rebuilt screen opens in list mode, read back from spItem.
        controller.pause().stop().destroy();
        main = screen(1);
        awaitRows(CategoryFragment.listView, 7);
        assertEquals(View.GONE, main.findViewById(R.id.main_pull_refresh_gridview).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_pull_refresh_listview).getVisibility());
        assertTrue(Host.texts(CategoryFragment.listView).contains("情侣款连帽卫衣 加绒"));

        tap(CategoryFragment.listView, 2);
        assertStarted(DetailActivity.class, "p", 2);
    }

    @Test
    public void categoryPullDownReloadsAndPullUpAppendsAfterTheLastId() throws Exception {
        Sliding_MenuActivity main = screen(1);
        awaitRows(CategoryFragment.gridView, 7);
        View pullView = main.findViewById(R.id.main_pull_refresh_gridview);

        // With two items left, a pull down reloads the list from the start.
        CategoryFragment.gridItems.subList(2, 7).clear();
        CategoryFragment.gridAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        pull(pullView, 400);
        awaitRows(CategoryFragment.gridView, 7);
        assertEquals(range(101, 107), ids(CategoryFragment.gridItems));

        // Only the first two left: the pull up asks for the items after 102, once each.
        CategoryFragment.gridItems.subList(2, 7).clear();
        CategoryFragment.gridAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // The pull up adds 103 to 107 after 102, ending with seven keys and no repeat.
        pull(pullView, -400);
        awaitRows(CategoryFragment.gridView, 7);
        assertEquals(range(101, 107), ids(CategoryFragment.gridItems));
    }

    @Test
    public void homeFeedInListModePagesAndOpensGoodsDetail() throws Exception {
        // Starts the home feed in list mode.
        prefs(PrefKeys.spItem).edit().putBoolean("item", false).commit();
        Sliding_MenuActivity main = screen(2);
        assertEquals("美丽女友", ((TextView) main.findViewById(R.id.head_text_title)).getText().toString());
        awaitRows(HomeFragment.listView, 7);
        assertEquals(range(108, 114), ids(HomeFragment.items));
        assertTrue(Host.texts(HomeFragment.listView).contains("情侣水杯 陶瓷马克杯两只装"));
        View pullView = main.findViewById(R.id.main_pull_refresh_listview);

        // Leaves 108 to 110, so the pull up must append 111 to 114.
        HomeFragment.items.subList(3, 7).clear();
        HomeFragment.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        pull(pullView, -400);
        awaitRows(HomeFragment.listView, 7);
        assertEquals(range(108, 114), ids(HomeFragment.items));

        // A pull down installs a new adapter, detected by comparing identity with the old one.
        final ShopListAdapter before = HomeFragment.adapter;
        pull(pullView, 400);
        await("reload", () -> HomeFragment.listView.getAdapter() != before);
        awaitRows(HomeFragment.listView, 7);
        tap(HomeFragment.listView, 4);
        assertStarted(GDetailActivity.class, "p", 4);
    }

    @Test
    public void offlineShowsNoNetworkAndATapRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after each offline round.
        NetworkInfo network = cm.getActiveNetworkInfo();
        for (int action : new int[] {1, 2}) {
            // For both category and home, no network shows the no_network view and a toast;
            // restoring it and tapping the view retries and loads seven rows.
            online(null);
            Sliding_MenuActivity main = screen(action);
            View noNetwork = main.findViewById(R.id.no_network);
            assertEquals(View.VISIBLE, noNetwork.getVisibility());
            assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());

            online(network);
            click(noNetwork);
            assertEquals(View.GONE, noNetwork.getVisibility());
            awaitRows(action == 1 ? CategoryFragment.gridView : HomeFragment.gridView, 7);
            assertEquals(View.GONE, main.findViewById(R.id.load_linear_data).getVisibility());
        }
    }

    @Test
    public void hotListsRankByLikesRefreshRightOnPullAndOpenDetails() throws Exception {
        Sliding_MenuActivity main = screen(3);
        assertEquals("热门榜单", ((TextView) main.findViewById(R.id.head_text_title)).getText().toString());
        awaitRows(HotRankFragment.leftList, 7);
        awaitRows(HotRankFragment.rightList, 7);
        // Each side is in its own ranking order, not key order.
        assertEquals(Arrays.asList("103", "101", "105", "102", "106", "104", "107"), ids(HotRankFragment.leftItems));
        assertEquals(Arrays.asList("110", "108", "112", "114", "109", "111", "113"), ids(HotRankFragment.rightItems));

        View leftPull = (View) HotRankFragment.leftList.getParent();
        pull(leftPull, 400); // the left list has no refresh listener: the pull springs back
        assertFalse(Host.texts(leftPull).contains("正在刷新..."));

        click(main.findViewById(R.id.tab2));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 17; i++) {
            new ForumApiClient(app).addLike("108"); // 55 + 17 likes pass 110's 71
        }
        View rightPull = (View) HotRankFragment.rightList.getParent();
        pull(rightPull, 400);
        // After the pull reload, 108 heads the right list.
        await("right list reloaded", () -> "108".equals(((CartoonInfo) HotRankFragment.rightList.getAdapter().getItem(0)).getKey()));

        tap(HotRankFragment.rightList, 1);
        // Peeked, not taken, so the intent can be opened after assertStarted consumes it.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertStarted(Hot_GDetailActivity.class, "p", 1);
        // Back from the hot detail leaves the right list with position 1, the opened item, first
        // visible, while the left list stays at 0.
        open(Hot_GDetailActivity.class, next).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, HotRankFragment.rightList.getFirstVisiblePosition());
        assertEquals(0, HotRankFragment.leftList.getFirstVisiblePosition());
        tap(HotRankFragment.leftList, 3);
        assertStarted(Hot_LDetailActivity.class, "p", 3);
    }

    @Test
    public void shopsShowNameTextLikesAndATapOpensTheShopAndLikesIt() throws Exception {
        Sliding_MenuActivity main = screen(4);
        AdapterView<?> shops = (AdapterView<?>) main.findViewById(R.id.shop_listview);
        awaitRows(shops, 3);
        assertTrue(Host.texts(shops).containsAll(Arrays.asList("小屋服饰", "专做情侣装的小店，款式每周上新", "有120人喜欢",
                "银匠铺", "手工银饰，支持刻字定制", "有86人喜欢")));

        // Tapping shop 116 opens its page and adds one like, 86 to 87; shop 115 keeps 120.
        tap(shops, 1);
        assertStarted(ShopwebActivity.class, "buy_url", server.baseUrl() + "/page/116.html");
        await("like recorded", () -> server.likes("116") == 87);
        assertEquals(120, server.likes("115"));

        // A shown row, recycled for a shop without an image, drops the last shop's picture and tag.
        View row = shops.getChildAt(0);
        final ImageView image = (ImageView) row.findViewById(R.id.img_shop);
        // Waits until the row's image is no longer the default drawable, then rebinds the same row
        // with no picture URL.
        await("shop image", () -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.default_head);
        ((CartoonInfo) shops.getAdapter().getItem(1)).setPictureUrl(null);
        shops.getAdapter().getView(1, row, shops);
        assertEquals(null, image.getTag());
        assertEquals(R.drawable.default_head, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void webPagesLoadTheirUrlAndShopBackWalksHistory() throws Exception {
        String buy = server.baseUrl() + "/buy/101.html";
        // The "string" extra is the page loaded on open.
        MywebActivity web = open(MywebActivity.class, new Intent(app, MywebActivity.class).putExtra("string", buy));
        assertEquals(buy, shadowOf(MywebActivity.getWebView(web)).getLastLoadedUrl());

        String shop = server.baseUrl() + "/page/115.html", link = server.baseUrl() + "/page/101.html";
        ShopwebActivity shopWeb = open(ShopwebActivity.class, new Intent(app, ShopwebActivity.class).putExtra("buy_url", shop));
        ShadowWebView view = shadowOf(ShopwebActivity.getWebView(shopWeb));
        assertEquals(shop, view.getLastLoadedUrl());
        view.pushEntryToHistory(shop); // the page loads as the web engine records it
        // A link goes through the client's override and loads in the same web view.
        view.getWebViewClient().shouldOverrideUrlLoading(ShopwebActivity.getWebView(shopWeb), link);
        assertEquals(link, view.getLastLoadedUrl());
        view.pushEntryToHistory(link);

        // With history, back returns to the shop page without finishing; with none left, back
        // finishes the screen.
        shopWeb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shopWeb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(shop, ShopwebActivity.getWebView(shopWeb).getUrl());
        assertFalse(shopWeb.isFinishing());
        shopWeb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shopWeb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shopWeb.isFinishing());
    }

    /** tPX differs and is not "0": struck price and mobile icon; else plain price, no icon. */
    @Test
    public void priceIsStruckOnlyWhenTheListPriceDiffers() throws Exception {
        Sliding_MenuActivity main = screen(1);
        awaitRows(CategoryFragment.gridView, 7);
        assertPriceRule(CategoryFragment.gridView, 0, 1, R.id.home_item_text_money, R.id.home_item_mobile);
        click(main.findViewById(R.id.head_img_right));
        awaitRows(CategoryFragment.listView, 7);
        assertPriceRule(CategoryFragment.listView, 0, 1, R.id.text_item_money, R.id.img_item_mobile);

        // In the left hot list item 101 is row 1 and item 102 row 3.
        screen(3);
        awaitRows(HotRankFragment.leftList, 7);
        assertPriceRule(HotRankFragment.leftList, 1, 3, R.id.text_item_money, R.id.img_item_mobile);
    }

    /** Row struck shows item 101 (59.00, tPX 99.00), row plain item 102 (128.00, tPX "0"). */
    private static void assertPriceRule(AdapterView<?> view, int struck, int plain, int priceId, int iconId) {
        // Children are read by position because a fresh list has position 0 first visible.
        View row = view.getChildAt(struck), other = view.getChildAt(plain);
        CharSequence price = ((TextView) row.findViewById(priceId)).getText();
        assertEquals("￥59.00", price.toString());
        assertTrue(price instanceof Spanned
                && ((Spanned) price).getSpans(0, price.length(), StrikethroughSpan.class).length == 1);
        assertEquals(View.VISIBLE, row.findViewById(iconId).getVisibility());
        price = ((TextView) other.findViewById(priceId)).getText();
        assertEquals("￥128.00", price.toString());
        // A plain price may be a String or a Spanned with no strikethrough; either passes.
        assertFalse(price instanceof Spanned
                && ((Spanned) price).getSpans(0, price.length(), StrikethroughSpan.class).length > 0);
        assertEquals(View.GONE, other.findViewById(iconId).getVisibility());
    }
}
