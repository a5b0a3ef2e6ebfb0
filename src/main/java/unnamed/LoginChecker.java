/*
 * Reports the user as logged in when the key preferences file holds any non-null "uid" value,
 * including an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginChecker {

    private static SharedPreferences spKey;

    public static Boolean isLoggedIn(Context context) {
        String uid;
        // The static field is replaced on every call, so it only holds the preferences from the
        // most recent call.
        spKey = context.getSharedPreferences(PrefKeys.spKey, Context.MODE_PRIVATE);
        //从sharedPreferences文件中获取
        uid = spKey.getString("uid", null);

        if (uid == null) {
            return false;
        } else {
            return true;
        }

    }
}
