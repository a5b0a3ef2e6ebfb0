package unnamed;

import android.widget.AbsListView;

import com.leon.lovers_tao.activity.Phone_photo;

/**
 * Redraws the photo grid when a scroll comes to rest, so the cells now shown pick up their
 * thumbnails.
 */
public class GridScrollListener implements AbsListView.OnScrollListener {
    final Phone_photo activity;

    public GridScrollListener(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && Phone_photo.getGridAdapter(activity) != null) {
            Phone_photo.getGridAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
