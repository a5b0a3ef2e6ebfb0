/*
 * Reads this app's package info to give its version code and a user-agent string, and reads the
 * device's Android id from secure settings.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class VersionUtil {

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package info cannot be found.
            return 0;
        }
    }

    public static String getUserAgent(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name still gives a well-formed string, <package>/ (Android <release>),
            // instead of <package>/<versionName> (Android <release>).
            versionName = "";
        }
        return context.getPackageName() + "/" + versionName + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * The device's Android id; it needs no permission.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
