// Plain stand-in for the usage-statistics agent, which is not rebuilt: it only notes which
// screen is in front.
package unnamed;

import android.content.Context;

public class ActivityTracker {
    public static String resumed;

    public static void onResume(Context context) {
        resumed = context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context.getClass().getName().equals(resumed)) {
            resumed = null;
        }
    }
}
