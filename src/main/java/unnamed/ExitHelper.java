package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Back-to-exit: the first press shows a toast and arms a 2000 ms reset, and a second press within
 * that window exits.
 */
public class ExitHelper {
	public static Boolean exitPending = false;
	static Boolean timerExpired = false;
	static Timer exitTimer = new Timer();
	static TimerTask resetTask = new ExitResetTask();

	public static void handleBackPress(Activity activity) {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// A TimerTask can be scheduled only once, so after it has fired it is never scheduled
			// again.
			if (!timerExpired) {
				exitTimer.schedule(resetTask, 2000);
			}
		} else {
			// commit() writes synchronously, so both preference values are stored before
			// System.exit ends the process.
			CollectManager.polling = false;
			SharedPreferences newnum = activity.getSharedPreferences(PrefKeys.spNewNum, Context.MODE_PRIVATE);
			newnum.edit().putBoolean(PrefKeys.startServiceKey, true).commit();
			newnum.edit().putInt("qc_num", 0).commit();
			activity.finish();
			System.exit(0);
		}
	}

}
