// Stand-in for the QQ and Sina Weibo sign-in services, which are not rebuilt: an authorize
// answers at once with this device's provider user id and a freshly drawn token.
package standin.social;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class SignInStandIn {

    public interface AuthListener {
        void onComplete(String providerUid, String token, long expiresInSeconds);
    }

    /**
     * Answers on the UI thread, as the real services do after their own screen.
     */
    static void authorize(Context context, final String provider, final AuthListener listener) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        final String providerUid = provider + "_"
                + UUID.nameUUIDFromBytes((provider + deviceId).getBytes()).toString().substring(0, 12);
        final String token = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(providerUid, token, 30L * 24 * 3600);
            }
        });
    }
}
