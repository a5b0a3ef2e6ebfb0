// Start harness (the host's part only): starts the API stand-in, launches the app from its
// manifest's launcher intent under Robolectric, lets the splash hand over, then writes a PNG of
// the main screen and prints the texts it shows. Run it with the README's start command.
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.leon.lovers_tao.service.NewNumService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.AppConfig;
import unnamed.CategoryFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The native graphics library must first be used on the main thread, not on one of the
        // app's image threads.
        Host.shot(new android.view.View(RuntimeEnvironment.getApplication()), new File("target/warm-up.png"));
        android.graphics.BitmapFactory.decodeFile("target/warm-up.png");
        ApiServer server = new ApiServer().start(0);
        AppConfig.serverUrl = server.baseUrl();
        System.out.println("API stand-in at " + server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = start(launch);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(app).getNextStartedActivity();
            final Activity main = start(next);
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent().getClassName().equals(NewNumService.class.getName())) {
                Robolectric.buildService(NewNumService.class, service).create().startCommand(0, 1);
                System.out.println("Service started: " + service.getComponent().getShortClassName());
            }
            Host.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return CategoryFragment.gridView != null && CategoryFragment.gridView.getChildCount() > 0;
                }
            }, 15000);
            Host.settle(1500);
            File png = new File("target/main-screen.png");
            Host.shot(main.getWindow().getDecorView(), png);
            System.out.println("Splash " + splash.getClass().getSimpleName() + " finished: " + splash.isFinishing());
            System.out.println("Screen: " + main.getClass().getName());
            System.out.println("Texts shown: " + Host.texts(main.getWindow().getDecorView()));
            System.out.println("Wrote " + png.getPath());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
