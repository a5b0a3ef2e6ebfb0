package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import standin.ApiServer;
import standin.Host;

import static org.junit.Assert.assertTrue;

/**
 * Runs each test against a fresh API stand-in on a free port, with the app's shared state reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = new ApiServer().start(0);
        AppConfig.serverUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        CollectManager.polling = true;
        GlobalState.notifyEnabled = false;
    }

    @After
    public void stopServer() {
        CollectManager.polling = false;
        server.stop();
    }

    /** Runs the main looper until condition holds, failing after 10 s. */
    protected static void await(String what, Callable<Boolean> condition) throws Exception {
        assertTrue("timed out waiting for " + what, Host.waitFor(condition, 10000));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** Signs in on the stand-in as the app does after a provider sign-in; returns the uid. */
    protected String signIn() {
        new ForumApiClient(app).login("1", "sina_test", "token");
        prefs(SessionUtils.SINA_PREFS).edit().putString("token", "token").commit();
        return app.getSharedPreferences(PrefKeys.spKey, 0).getString("uid", null);
    }

    protected SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
    }
}
