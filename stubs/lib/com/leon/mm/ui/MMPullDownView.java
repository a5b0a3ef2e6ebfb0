// Stand-in for the shared UI library's pull-down view, which cannot be had here: only the state
// that PullDownHandler reads and resets.
package com.leon.mm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.PullListener;

public class MMPullDownView extends FrameLayout {
    /** 0 pulled from the top, 1 from the bottom, -1 none. */
    int pullType = -1;
    PullListener topListener;
    PullListener bottomListener;
    View topView;
    View bottomView;
    int topOffset;
    int bottomOffset;

    public MMPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topView = new View(context);
        bottomView = new View(context);
    }

    public static int getPullType(MMPullDownView view) {
        return view.pullType;
    }

    public static PullListener getTopListener(MMPullDownView view) {
        return view.topListener;
    }

    public static PullListener getBottomListener(MMPullDownView view) {
        return view.bottomListener;
    }

    public static View getTopView(MMPullDownView view) {
        return view.topView;
    }

    public static View getBottomView(MMPullDownView view) {
        return view.bottomView;
    }

    public static int getTopOffset(MMPullDownView view) {
        return view.topOffset;
    }

    public static int getBottomOffset(MMPullDownView view) {
        return view.bottomOffset;
    }

    public static void resetPullState(MMPullDownView view) {
        view.pullType = -1;
    }
}
