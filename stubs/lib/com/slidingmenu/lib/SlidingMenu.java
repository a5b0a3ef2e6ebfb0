// Small working replacement for the sliding-menu library, which cannot be had here: a menu view
// behind the activity's content that slides the content aside to show it.
package com.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;
    private boolean menuShowing;
    private OnClosedListener closedListener;
    private ValueAnimator slide;
    private float downX;
    private final int touchSlop;

    public SlidingMenu(Activity activity) {
        super(activity);
        behind = new FrameLayout(activity);
        above = new FrameLayout(activity);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /**
     * The mode argument is ignored in this stub, so only a left menu can ever be shown, unlike
     * SlidingMenu, which also supports RIGHT and LEFT_RIGHT menus.
     */
    public void setMode(int mode) {
        // Only the left menu exists.
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        ViewGroup.LayoutParams params = behind.getLayoutParams();
        behind.setPadding(0, 0, offset, 0);
        behind.setLayoutParams(params);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    /**
     * Moves the activity's content (SLIDING_CONTENT) into the sliding layer and puts this view in
     * its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The slideStyle argument is ignored in this stub, which always moves only the children of
        // the content view, unlike SlidingMenu, where SLIDING_WINDOW wraps the whole window, title
        // bar included.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        above.setClickable(true);
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        slideTo(getWidth() - behindOffset);
    }

    public void showContent() {
        boolean wasShowing = menuShowing;
        menuShowing = false;
        slideTo(0);
        if (wasShowing && closedListener != null) {
            closedListener.onClosed();
        }
    }

    private void slideTo(float x) {
        if (slide != null) {
            slide.cancel();
        }
        slide = ValueAnimator.ofFloat(above.getTranslationX(), x);
        slide.setDuration(250);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (Float) animation.getAnimatedValue();
                above.setTranslationX(offset);
                float open = getWidth() > behindOffset ? offset / (getWidth() - behindOffset) : 0;
                behind.setAlpha(1 - fadeDegree * (1 - open));
                if (offset == 0 && !menuShowing) {
                    behind.setVisibility(INVISIBLE);
                }
                invalidate();
            }
        });
        slide.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // With the menu open, a touch on the content closes it.
            return menuShowing && downX >= above.getTranslationX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            boolean fromEdge = touchModeAbove == TOUCHMODE_FULLSCREEN || downX < shadowWidth * 2;
            return !menuShowing && fromEdge && dx > touchSlop * 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (menuShowing) {
                showContent();
            } else if (event.getX() - downX > touchSlop * 2) {
                showMenu();
            }
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int left = (int) above.getTranslationX();
        if (shadow != null && left > 0) {
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }
}
