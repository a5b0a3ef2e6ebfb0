/*
 * Adds a red text view to the activity's decor view at the position of a given view. It moves the
 * text up while fading it out, then removes it when the animation ends. Contexts that are not
 * activities are ignored, since there is no window to add the text to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short text that floats up from a view and fades out, such as "+1" over a collect star.
 */
public class FlyTextAnimator {

    public static void showFlyText(Context context, View view, String text) {
        if (!(context instanceof Activity)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final TextView flyText = new TextView(context);
        flyText.setText(text);
        flyText.setTextColor(Color.RED);
        flyText.setTextSize(18);
        int[] viewAt = new int[2];
        int[] decorAt = new int[2];
        view.getLocationInWindow(viewAt);
        // Each margin is the view's window position minus the decor's, so the text starts at the
        // view's top-left corner. A view at (300, 500) in a decor at (0, 0) gives margins of 300
        // and 500.
        decor.getLocationInWindow(decorAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = viewAt[0] - decorAt[0];
        params.topMargin = viewAt[1] - decorAt[1];
        decor.addView(flyText, params);

        // true makes the move and the fade share one interpolator, and the set's 800 ms duration
        // applies to both.
        AnimationSet fly = new AnimationSet(true);
        // Rises by the view's height plus 60 pixels, so a 40-pixel view sends the text up 100
        // pixels.
        fly.addAnimation(new TranslateAnimation(0, 0, 0, -view.getHeight() - 60));
        fly.addAnimation(new AlphaAnimation(1f, 0f));
        fly.setDuration(800);
        fly.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Removal is posted to a later turn of the loop, so the view is not taken out
                // while the decor is still in its animation callback.
                decor.post(new Runnable() {
                    public void run() {
                        decor.removeView(flyText);
                    }
                });
            }
        });
        flyText.startAnimation(fly);
    }
}
