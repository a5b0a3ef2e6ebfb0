/*
 * Drives two features from one shared object. startPolling sets up the API client and the
 * new-number preferences and starts a NewNumPoller. toggleCollect flips an item's collected state
 * by starting CollectAddTask or CollectRemoveTask. The tasks and the poller read store, currentId,
 * collectPrefs, prefs and handler straight from this object, so those fields must be set before
 * each thread starts, and a later call overwrites values an earlier thread may still be reading.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.leon.lovers_tao.R;

public class CollectManager {
    /**
     * Replaced by each startPolling and toggleCollect call; the tasks read whichever client is
     * here when they run.
     */
    ForumApiClient store;

    NewNumResult newNumResult;

    SharedPreferences prefs;

    /**
     * Static, so one flag stops every NewNumPoller; setting it false ends a loop only after its
     * current sleep.
     */
    public static boolean polling = true;

    String currentId;

    SharedPreferences collectPrefs;

    /**
     * Built without a Looper argument, so it delivers messages on the thread that created this
     * CollectManager, and that thread must have a Looper.
     */
    Handler handler = new CollectHandler2(this);

    public void startPolling(Context context) {
        store = new ForumApiClient(context);
        prefs = context.getSharedPreferences(PrefKeys.spNewNum, Context.MODE_PRIVATE);
        Thread msgThread = new NewNumPoller(this, context);
        msgThread.start();
    }

    public void toggleCollect(Context context, ImageView colBtn,
                              String id, CartoonInfo post, int index) {

        // Without network a toast reading "no network connection" is shown; when the user is not
        // logged in, nothing happens at all.
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (LoginChecker.isLoggedIn(context)) {
                store = new ForumApiClient(context);
                currentId = id;
                collectPrefs = context.getSharedPreferences(
                        PrefKeys.spCollect, Context.MODE_PRIVATE);
                CollectDao colUtil = new CollectDao(
                        context);
                // The button image follows the state before the toggle: an item not yet collected
                // shows detail_img_collect, and one already collected shows detail_img_collect_no.
                boolean collected = collectPrefs.getBoolean(
                        "collect" + currentId, false);
                if (!collectPrefs.getBoolean("collect" + currentId, false)) {
                    colBtn
                            .setBackgroundResource(R.drawable.detail_img_collect);
                } else {
                    colBtn
                            .setBackgroundResource(R.drawable.detail_img_collect_no);
                }
                if (!collected) {
                    FlyTextAnimator.showFlyText(context, colBtn, "+1");
                    Thread colThread = new CollectAddTask(this, context,
                            colUtil, post);
                    colThread.start();
                } else {
                    // index is only forwarded to the remove task, which sends it on to
                    // CollectHandler2 as the list position.
                    Thread cancelColThread = new CollectRemoveTask(this, context,
                            colUtil, index);
                    cancelColThread.start();
                }
            }
        } else {
            Toast.makeText(context, "没网络链接",
                    Toast.LENGTH_SHORT).show();
        }
    }


}
