/*
 * Checks whether any running service belongs to a package, by scanning the system's list of
 * running services.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {

    /**
     * True when a service of packageName is running.
     */
    public static boolean isServiceRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are looked at, so a match beyond them yields false.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
