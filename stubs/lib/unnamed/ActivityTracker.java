// Plain stand-in for the usage-statistics agent, which is not rebuilt: it is told of each resume
// and pause and records nothing.
package unnamed;

import android.content.Context;

public class ActivityTracker {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
