/*
 * Implements press-back-twice-to-exit. The first press shows a toast and arms a 2000 ms reset. A
 * second press inside that window stops polling, sets startServiceKey true and qc_num 0 in
 * preferences, finishes the activity and ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Timer;

public class ExitHelper {
	/**
	 * Shared with ExitResetTask, which clears it on the timer thread.
	 */
	public static Boolean exitPending = false;
	static Timer exitTimer = new Timer();

	public static void handleBackPress(Activity activity) {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// A TimerTask can be scheduled only once, so each first press arms a new one.
			exitTimer.schedule(new ExitResetTask(), 2000);
		} else {
			CollectManager.polling = false;
			SharedPreferences newnum = activity.getSharedPreferences(PrefKeys.spNewNum, Context.MODE_PRIVATE);
			newnum.edit().putBoolean(PrefKeys.startServiceKey, true).commit();
			newnum.edit().putInt("qc_num", 0).commit();
			activity.finish();
			System.exit(0);
		}
	}

}
