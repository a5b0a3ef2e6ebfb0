/*
 * Static helpers for a short toast and for starting an activity from the given context, either
 * with no extra or with one URL or one position extra, under the keys that the target screens
 * read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Toasts and activity starts. MywebActivity reads the URL extra "string"; the detail activities
 * read the position extra "p".
 */
public class ActivityUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void start(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void startWithUrl(Context context, String url, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("string", url);
        context.startActivity(intent);
    }

    public static void startWithPosition(Context context, int position, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("p", position);
        context.startActivity(intent);
    }
}
