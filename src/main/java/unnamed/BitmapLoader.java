/*
 * Loads bitmaps through a memory LRU cache, a file cache named from the URL, and the network. A
 * URL load checks memory on the calling thread. On a miss, one of three worker threads reads or
 * downloads the file, decodes it, caches it in memory and posts the result to the main looper.
 * Path loads skip the file step and decode at reduced size. loadDrawable reads only the file
 * cache, on the caller's thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images kept in memory and in files under the "L_lover" storage folder. A miss is fetched on a
 * worker thread and handed back on the UI thread.
 */
public class BitmapLoader {

    /**
     * Bitmaps are counted in bytes against a limit of maxMemory/8. A 256 MB heap, for example,
     * holds 32 MB of bitmaps before the least recently used are evicted.
     */
    static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    /**
     * With three threads, at most three downloads or decodes run at once; further jobs wait in the
     * queue.
     */
    private static final ExecutorService workers = Executors.newFixedThreadPool(3);

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static File cacheFile(Context context, String url) {
        return new File(PathUtil.getStorageDir(context, "L_lover"), PathUtil.toFileName(url));
    }

    /**
     * Returns the bitmap at once when it is in memory. Otherwise returns null and later hands it
     * to callback and to target (either may be null).
     */
    public Bitmap load(final Context context, final String url, final ImageCallback callback,
                       final ImageView target) {
        // A null or empty URL returns null and never reaches the callback or the target.
        if (url == null || url.equals("")) {
            return null;
        }
        Bitmap cached = memory.get(url);
        if (cached != null) {
            return cached;
        }
        // The job keeps the application context rather than the caller's, so a long download does
        // not hold on to an activity.
        final Context appContext = context.getApplicationContext();
        workers.execute(new Runnable() {
            public void run() {
                File file = cacheFile(appContext, url);
                // An existing file is reused as is; download gives a file this name only after a
                // complete copy.
                if (!file.exists()) {
                    download(url, file);
                }
                // If the download failed, decode returns null and deliver still runs, so the
                // callback receives null.
                deliver(url, decode(file.getPath(), 1), callback, target);
            }
        });
        return null;
    }

    /**
     * The local file at path, decoded at a quarter of its size for grids.
     */
    public Bitmap load(final String path, final ImageView imageView, final ImageViewCallback callback) {
        Bitmap cached = memory.get(path);
        if (cached != null) {
            return cached;
        }
        workers.execute(new Runnable() {
            public void run() {
                // A sample size of 4 keeps every fourth pixel in each dimension, so a 4000x3000
                // photo decodes as 1000x750.
                final Bitmap bitmap = decode(path, 4);
                if (bitmap != null) {
                    memory.put(path, bitmap);
                }
                uiHandler.post(new Runnable() {
                    public void run() {
                        // The callback is called without a null check, so this overload needs a
                        // non-null callback.
                        callback.onImageLoaded(bitmap, imageView, path);
                    }
                });
            }
        });
        return null;
    }

    /**
     * The cached file of url as a drawable, or null while it is not cached.
     */
    public static Drawable loadDrawable(String url, Activity activity) {
        File file = cacheFile(activity, url);
        // Decodes at full size on the calling thread.
        Bitmap bitmap = file.exists() ? decode(file.getPath(), 1) : null;
        return bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap);
    }

    static void clearMemory() {
        memory.evictAll();
    }

    private static void deliver(final String url, final Bitmap bitmap, final ImageCallback callback,
                                final ImageView target) {
        // Null bitmaps are not cached, so a failed load is tried again on the next call.
        if (bitmap != null) {
            memory.put(url, bitmap);
        }
        uiHandler.post(new Runnable() {
            public void run() {
                if (target != null && bitmap != null) {
                    target.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onImageLoaded(bitmap, url);
                }
            }
        });
    }

    private static Bitmap decode(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full size. BitmapFactory returns null when the file is
        // missing or cannot be decoded.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Bytes go to a .part file that is renamed only after the copy finishes, so an
                // interrupted transfer never appears under the final name.
                File part = new File(file.getPath() + ".part");
                FileOutputStream out = new FileOutputStream(part);
                ResponseDecoder.copy(connection.getInputStream(), out);
                out.close();
                part.renameTo(file);
            }
            connection.disconnect();
        } catch (IOException e) {
            // On an I/O error the final file is deleted, so the next load fetches it again.
            file.delete();
        }
    }
}
