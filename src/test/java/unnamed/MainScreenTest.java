package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.leon.lovers_tao.LoadingActivity;
import com.leon.lovers_tao.R;
import com.leon.lovers_tao.activity.Sliding_MenuActivity;
import com.leon.lovers_tao.service.NewNumService;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void launcherSplashHandsOverToTheCategoryScreen() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(LoadingActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Sliding_MenuActivity.class.getName(), next.getComponent().getClassName());

        final Sliding_MenuActivity main = open(Sliding_MenuActivity.class, next);
        assertEquals(NewNumService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.desktop_frame) instanceof CategoryFragment);
        await("category items", new Callable<Boolean>() {
            public Boolean call() {
                return CategoryFragment.gridView.getAdapter() != null && CategoryFragment.gridView.getAdapter().getCount() == 7;
            }
        });

        View hint = main.findViewById(R.id.linear_left_yd);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, hint.getVisibility());
        assertFalse(prefs(PrefKeys.spFirst).getBoolean("f_left", true));
    }
}
