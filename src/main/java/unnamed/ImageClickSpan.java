/*
 * Makes an inline image clickable. On a tap it opens a full-screen viewer, but only once the image
 * is saved in the cache under the same path CachedImageGetter uses.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.leon.commons.imgutil.GifViewerActivity;
import com.leon.commons.imgutil.ImageViewerActivity;

import java.io.File;

class ImageClickSpan extends ClickableSpan {
	final ImgTagHandler owner;
	private String imagePath = null;
	private Context context = null;

	public ImageClickSpan(ImgTagHandler imgTagHandler, Context context,
			String imagePath) {
		this.owner = imgTagHandler;
		this.context = context;
		this.imagePath = imagePath;
	}

	/**
	 * 重写该抽象类的onClick方法
	 */
	@Override
	public void onClick(View widget) {
		// 响应点击的事件
		Log.e("path", "11");
        String rootPath = ""+PathUtil.getStorageDir(context, "L_lover");
        // Uses the same file name mapping as CachedImageGetter, so a tap before the download
        // finishes does nothing.
        String path =  rootPath + "/" + PathUtil.toFileName(imagePath);
        Log.e("path", path+"11");
		File file = new File(path);
		if (file.exists()) {
			// The suffix test is case-sensitive, so only lowercase gif URLs open
			// GifViewerActivity. The viewer gets the remote URL, not the cached path.
			if (imagePath.endsWith("gif")){
				Intent intent = new Intent();
				intent.putExtra("imageURL", imagePath);
				intent.setClass(context, GifViewerActivity.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.putExtra("imageURL", imagePath);
				intent.setClass(context, ImageViewerActivity.class);
				context.startActivity(intent);
			}
		}
	}
}
