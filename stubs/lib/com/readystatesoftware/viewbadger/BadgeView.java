// Small working replacement for the view-badger library, which cannot be had here: a text badge
// laid over a target view.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    private final View target;
    private int badgePosition;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setVisibility(GONE);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    /**
     * Wraps the target in a frame, in the target's place, and shows the badge over it.
     */
    public void show() {
        if (getParent() == null) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target);
            frame.addView(this);
            parent.addView(frame, index, params);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Position 5 centres the badge over the target; any other keeps it at the top right.
        params.gravity = badgePosition == 5 ? Gravity.CENTER : Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(params);
        setVisibility(VISIBLE);
    }
}
