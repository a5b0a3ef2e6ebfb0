package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import standin.social.QqClient;
import standin.social.SignInStandIn;
import standin.social.WeiboClient;

/**
 * Bridge to the QQ and Sina sign-in and share services. A sign-in logs in to the app's server on a
 * worker thread; on success it stores the provider's token and broadcasts leftAction.
 * Activities hand their results to the two static listeners.
 */
public class ActivityResultDispatcher {
    /** The Sina client of the latest Sina sign-in. */
    public static WeiboClient weiboClient;

    /** The QQ client; it answers false for results it does not own. */
    public static QqClient qqClient;

    static final String SINA_KIND = "1";

    static final String QQ_KIND = "2";

    private final Context context;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public ActivityResultDispatcher(Context context, Activity activity) {
        this.context = context;
        qqClient = new QqClient(activity);
    }

    public boolean isSinaLoggedIn() {
        return context.getSharedPreferences(SessionUtils.SINA_PREFS, Context.MODE_PRIVATE).getString("token", null) != null;
    }

    public boolean isQqLoggedIn() {
        return context.getSharedPreferences(SessionUtils.QQ_PREFS, Context.MODE_PRIVATE).getString("token", null) != null;
    }

    /**
     * True while the stored Sina token has not expired.
     */
    public boolean isOnline() {
        return isSinaLoggedIn() && context.getSharedPreferences(SessionUtils.SINA_PREFS, Context.MODE_PRIVATE)
                .getLong("expires", 0) > System.currentTimeMillis();
    }

    public boolean hasWeiboClient() {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void loginWithSina() {
        weiboClient = new WeiboClient(context);
        weiboClient.authorize(new SignInListener(SessionUtils.SINA_PREFS, SINA_KIND));
    }

    public void loginWithQq() {
        qqClient.login(new SignInListener(SessionUtils.QQ_PREFS, QQ_KIND));
    }

    public void shareQq(String imageUrl, String targetUrl, String title) {
        showResult(qqClient.shareToQq(imageUrl, targetUrl, title));
    }

    public void shareQqWeiboImage(String text, String imagePath) {
        qqClient.shareImageToWeibo(text, imagePath);
    }

    public void shareWeibo(String text, String imagePath, String url) {
        showResult(new WeiboClient(context).share(text, imagePath, url));
    }

    private void showResult(final boolean shared) {
        uiHandler.post(new Runnable() {
            public void run() {
                ActivityUtil.showToast(context, shared ? "分享成功" : "分享失败");
            }
        });
    }

    /**
     * Signs in to the app's server with the provider's token, kept only when that succeeds.
     */
    class SignInListener implements SignInStandIn.AuthListener {
        final String prefsName;
        final String kind;

        SignInListener(String prefsName, String kind) {
            this.prefsName = prefsName;
            this.kind = kind;
        }

        public void onComplete(final String providerUid, final String token, long expiresInSeconds) {
            final SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editor.putString("uid", providerUid).putString("token", token)
                    .putLong("expires", System.currentTimeMillis() + expiresInSeconds * 1000);
            new Thread() {
                public void run() {
                    final int code = new ForumApiClient(context).login(kind, providerUid, token);
                    uiHandler.post(new Runnable() {
                        public void run() {
                            if (code == 0 && LoginChecker.isLoggedIn(context)) {
                                editor.commit();
                                context.sendBroadcast(new Intent(BroadcastActions.leftAction));
                                ActivityUtil.showToast(context, "登录成功");
                            } else {
                                ActivityUtil.showToast(context, "登录失败");
                            }
                        }
                    });
                }
            }.start();
        }
    }
}
