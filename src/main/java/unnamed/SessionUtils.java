package unnamed;

import android.content.Context;

/**
 * The Sina and QQ sign-in token stores.
 */
public class SessionUtils {
    static final String SINA_PREFS = "sina_token";

    static final String QQ_PREFS = "qq_token";

    /**
     * Forgets the Sina sign-in.
     */
    public static void clearUserInfo(Context context) {
        context.getSharedPreferences(SINA_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Forgets the QQ sign-in.
     */
    public static void clearLoginState(Context context) {
        context.getSharedPreferences(QQ_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
