/*
 * Tests the search screen under Robolectric by typing into its search box and pressing the
 * keyboard's search key, then checking the result grid and the loading, no-result and no-network
 * views. Other tests cover paging by dragging the grid, opening the detail screen from a tapped
 * result, and closing the screen. Each test calls openSearch first, so the activity's static
 * result state is reset before the screen opens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.SDetailActivity;
import com.leon.lovers_tao.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private SearchActivity search;

    /**
     * Clears the adapter and last page that SearchActivity keeps in static fields before opening
     * it, so the new screen does not start with an earlier search's results.
     */
    private SearchActivity openSearch() {
        SearchActivity.resultAdapter = null;
        SearchActivity.lastPage = null;
        search = open(SearchActivity.class);
        return search;
    }

    /** Types the word into the search box and presses the keyboard's search key. */
    private void searchFor(String word) {
        EditText edit = (EditText) search.findViewById(R.id.edit_search);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private View view(int id) {
        return search.findViewById(id);
    }

    private GridView grid() {
        return (GridView) view(R.id.search_gridview);
    }

    /**
     * Holds only once the grid has an adapter with exactly count items and the loading view is
     * gone. A count reached while a page is still loading therefore does not end the wait early.
     */
    private Callable<Boolean> gridCount(final int count) {
        return () -> grid().getAdapter() != null && grid().getAdapter().getCount() == count
                && view(R.id.load_linear_data).getVisibility() == View.GONE;
    }

    /** Drags the finger slowly from the bottom of the view to its top. */
    private static void drag(View v) {
        // The finger goes down at the centre, 10 px above the bottom, then moves 50 px up every
        // 100 ms for 20 steps. For a view 800 px high it starts at y 790 and ends at y -210 at
        // 2000 ms, and it lifts there at 3000 ms.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 20; k++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 100, MotionEvent.ACTION_MOVE, x, y - k * 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 1000, 0));
    }

    /**
     * Reads the keys of the adapter's items in grid order, such as [101, 108] for the two hits in
     * the first test.
     */
    private List<String> shownIds() {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < grid().getAdapter().getCount(); i++)
            ids.add(((CartoonInfo) grid().getAdapter().getItem(i)).getKey());
        return ids;
    }

    @Test
    public void searchShowsTheItemsHoldingTheWordAndATapOpensTheTappedOne() throws Exception {
        openSearch();
        searchFor("情侣T恤");
        await("two results", gridCount(2));
        assertEquals(View.VISIBLE, grid().getVisibility());
        assertEquals(View.GONE, view(R.id.rela_no_search).getVisibility());
        assertEquals("[101, 108]", shownIds().toString());

        View cell = grid().getChildAt(1);
        // Clicks position 1, the second result, whose key is 108. The started intent must open
        // SDetailActivity with its pager on that same index.
        assertTrue(grid().performItemClick(cell, 1, grid().getItemIdAtPosition(1)));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SDetailActivity.class.getName(), next.getComponent().getClassName());
        SDetailActivity detail = open(SDetailActivity.class, next);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("108", SDetailActivity.getCurrentItem(detail).getKey());
        click(detail.findViewById(R.id.detail_button_buy));
        // The buy button starts another activity and passes it the item's buy page on the test
        // server in the "string" extra.
        assertEquals(server.baseUrl() + "/buy/108.html", shadowOf(detail).getNextStartedActivity().getStringExtra("string"));
    }

    @Test
    public void aWordNobodyHoldsShowsTheNoResultNoticeAndBlankTextDoesNotSearch() throws Exception {
        openSearch();
        // Blank text must not start a search. After 300 ms no no-result notice is shown and the
        // grid still has no adapter.
        searchFor("   ");
        Host.settle(300);
        assertEquals(View.GONE, view(R.id.rela_no_search).getVisibility());
        assertEquals(null, grid().getAdapter());

        searchFor("情侣T恤");
        await("two results", gridCount(2));
        searchFor("不存在");
        // A word with no hits shows the notice, hides both the grid and the loading view, and
        // leaves the static results list empty.
        await("no-result notice", () -> view(R.id.rela_no_search).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid().getVisibility());
        assertEquals(View.GONE, view(R.id.load_linear_data).getVisibility());
        assertTrue(SearchActivity.results.isEmpty());
        searchFor("情侣T恤"); // a new search hides the old notice while it loads
        assertEquals(View.GONE, view(R.id.rela_no_search).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.load_linear_data).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilAShortOne() throws Exception {
        openSearch();
        // This word matches 14 items, served in pages of 5. Pages hold 5, 5 and 4 items, so the
        // grid grows from 5 to 10 to 14.
        searchFor("情侣");
        await("first page", gridCount(5));
        for (int count : new int[] { 10, 14 }) {
            drag(grid());
            await(count + " results", gridCount(count));
        }
        // Index 13 is the last of the 14 items.
        assertEquals("114", shownIds().get(13));
        // The last page held 4 items, fewer than a full page, so this drag must not load more. The
        // count stays 14 after 500 ms.
        drag(grid());
        Host.settle(500);
        assertEquals(14, grid().getAdapter().getCount());
    }

    @Test
    public void offlineShowsNoNetworkAndATapRetries() throws Exception {
        openSearch();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the active network info so it can be restored for the retry after this test goes
        // offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        searchFor("情侣T恤");
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.no_network).getVisibility());
        assertEquals(View.GONE, view(R.id.load_linear_data).getVisibility());

        // With the network back, tapping the no-network view repeats the search and hides that
        // view.
        shadowOf(cm).setActiveNetworkInfo(online);
        click(view(R.id.no_network));
        await("results after retry", gridCount(2));
        assertEquals(View.GONE, view(R.id.no_network).getVisibility());
    }

    @Test
    public void cancelAndASwipeToTheEmptyPageCloseTheScreen() {
        openSearch();
        // The pager opens on item 1. Moving it to item 0 finishes the activity, and so does the
        // cancel text.
        assertEquals(1, ((ViewPager) search.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("取  消", ((TextView) view(R.id.text_search)).getText().toString());
        click(view(R.id.text_search));
        assertTrue(search.isFinishing());

        openSearch();
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertTrue(search.isFinishing());
    }
}
