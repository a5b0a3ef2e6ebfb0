/*
 * Downloads an image in the background for CachedImageGetter. doInBackground receives the cache
 * path and source URL, fetches the URL over HTTP, writes the bytes to the cache file and loads a
 * drawable from it. onPostExecute then puts that drawable into the placeholder and resets the
 * TextView text so the layout picks up the new size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

class ImageDownloadTask extends AsyncTask {
	final CachedImageGetter owner;
	private ScaledDrawable placeholder = null;

	public ImageDownloadTask(CachedImageGetter cachedImageGetter,
			ScaledDrawable placeholder) {
		this.owner = cachedImageGetter;
		this.placeholder = placeholder;
	}

	/**
	 * urls[0] is the cache file path and urls[1] the remote URL, in the order CachedImageGetter
	 * passes them.
	 */
	protected Drawable loadImage(String... urls) {
		String path = urls[0];
		String source = urls[1];
		InputStream stream = null;
		try {

			HttpGet httpRequest = new HttpGet(source);
			// 取得HttpClient 对象
			HttpClient httpclient = new DefaultHttpClient();
			// 请求HttpClient，取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			BufferedHttpEntity entity = new BufferedHttpEntity(
					httpResponse.getEntity());
			// 获得相应对象
			stream = entity.getContent();
		} catch (Exception e) {

		}

		// Any request failure leaves stream null, and the placeholder itself is returned
		// unchanged.
		if (stream == null)
			return placeholder;

		FileOutputStream fOut = null;
		try {
			File file = new File(path);
			String patn = file.getParent();
			File filePath = new File(patn);// 再次判断父目录文件是否存在
			if (!filePath.exists()) {
				// Creates missing parent directories first, because createNewFile would fail on a
				// first download without them.
				file.getParentFile().mkdirs();
			}
			file.createNewFile();

			fOut = new FileOutputStream(file);

			byte[] buffer = new byte[4096];
			int n = stream.read(buffer);
			while (n != -1) {
				fOut.write(buffer, 0, n);
				n = stream.read(buffer);
			}

			fOut.flush();
			return BitmapLoader.loadDrawable(source, owner.activity);
		} catch (Throwable t) {
			// Any write or decode failure yields null, which showImage ignores.
			placeholder = null;
		} finally {
			try {
				stream.close();
				if (fOut != null) {
					fOut.close();
				}
			} catch (IOException e) {
			}
		}
		return placeholder;
	}

	protected void showImage(Drawable image) {
		super.onPostExecute(image);
		if (image == null)
			return; // couldn't download or find in cache
		placeholder.setImage(image);
		// Re-setting the text allows the images to be re-arranged.
		owner.textView.setText(owner.textView.getText());
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadImage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImage((Drawable) result);
	}
}
