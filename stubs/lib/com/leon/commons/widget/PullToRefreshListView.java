// Small working replacement for the shared widget library's pull-to-refresh list, which cannot
// be had here: a PullToRefreshView around its own ListView that reports each pull state
// (3 = refreshing) to its state listener until onRefreshComplete.
package com.leon.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.OnListRefreshListener;

public class PullToRefreshListView extends PullToRefreshView {
    private final ListView list;
    private OnListRefreshListener stateListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public ListView getList() {
        return list;
    }

    public void setOnChangeStateListener(OnListRefreshListener listener) {
        stateListener = listener;
    }

    public void onRefreshComplete() {
        setState(0);
    }

    @Override
    protected boolean refreshes() {
        return stateListener != null || super.refreshes();
    }

    @Override
    protected void setState(int newState) {
        boolean changed = newState != state;
        super.setState(newState);
        if (changed && stateListener != null) {
            stateListener.onListRefresh(this, newState);
        }
    }
}
