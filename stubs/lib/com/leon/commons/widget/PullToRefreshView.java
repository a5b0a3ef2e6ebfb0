// Small working replacement for the shared widget library's pull-to-refresh container, which
// cannot be had here: pulling its list or grid down past the top calls the header listener,
// pulling it up past the end calls the footer listener, until the matching *RefreshComplete.
package com.leon.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.OnFooterRefreshListener;
import unnamed.OnHeaderRefreshListener;

public class PullToRefreshView extends LinearLayout {
    /** States: 0 idle, 1 pulling, 2 release to refresh, 3 header refreshing, 4 footer loading. */
    protected int state = 0;
    private final TextView header;
    private final TextView footer;
    private final int pullDistance;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private float downY;
    private boolean pullingUp;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = label(context);
        footer = label(context);
        addView(header, 0);
    }

    private static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 16, 0, 16);
        label.setVisibility(GONE);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footer);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        setState(0);
    }

    public void onFooterRefreshComplete() {
        setState(0);
    }

    /** The scrolling child: the list or grid. */
    protected AbsListView content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                return (AbsListView) getChildAt(i);
            }
        }
        return null;
    }

    private boolean atTop() {
        AbsListView list = content();
        return list == null || list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    private boolean atBottom() {
        AbsListView list = content();
        if (list == null || footerListener == null) {
            return false;
        }
        int count = list.getChildCount();
        return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && state < 3) {
            float dy = event.getY() - downY;
            if (dy > 10 && atTop()) {
                pullingUp = false;
                return true;
            }
            if (dy < -10 && atBottom()) {
                pullingUp = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        boolean far = pullingUp ? -dy > pullDistance : dy > pullDistance;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state < 3) {
                    setState(far ? 2 : 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state < 3) {
                    // A pull down with no refresh listener to tell springs back to idle.
                    boolean refresh = far && event.getAction() == MotionEvent.ACTION_UP && (pullingUp || refreshes());
                    setState(refresh ? (pullingUp ? 4 : 3) : 0);
                }
                break;
        }
        return true;
    }

    /** Whether a pull down has a listener to refresh. */
    protected boolean refreshes() {
        return headerListener != null;
    }

    protected void setState(int newState) {
        state = newState;
        TextView label = pullingUp ? footer : header;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        if (newState == 0) {
            return;
        }
        label.setVisibility(VISIBLE);
        if (newState == 1) {
            label.setText(pullingUp ? "上拉加载更多" : "下拉刷新");
        } else if (newState == 2) {
            label.setText("松开刷新");
        } else if (newState == 3) {
            label.setText("正在刷新...");
            if (headerListener != null) {
                headerListener.onHeaderRefresh(this);
            }
        } else {
            label.setText("正在加载...");
            footerListener.onFooterRefresh(this);
        }
    }
}
