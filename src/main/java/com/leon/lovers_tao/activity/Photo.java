/*
 * Lists folders on storage that contain supported images. onCreate shows a searching title and a
 * spinner, clears GlobalState.userInfoMap and starts a FolderScanThread. scanDirectory walks
 * folders recursively and posts to handler, a ScanResultHandler: message 0 with a MenuItem for
 * each folder holding images, message 2 when the call at rootDepth finishes. addFolderView
 * inflates one row per folder with icon, name, count and path, tagged with its MenuItem and given
 * a FolderClickListener. Static wrappers expose the private scan and row methods and several
 * fields to other classes.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.FolderClickListener;
import unnamed.FolderScanThread;
import unnamed.GlobalState;
import unnamed.MenuItem;
import unnamed.PhotoBackClickListener;
import unnamed.ScanResultHandler;

public class Photo extends Activity {
	/**
	 * A scanDirectory call whose depth equals this sends the finished message; recursive calls
	 * pass 1, so with this at 0 only the outer call with depth 0 reports the end.
	 */
	private int rootDepth = 0;
	/**
	 * Static and only ever added to, so counts accumulate across every scan in the process.
	 */
	private static int totalImages = 0;

	private ImageView backImage;
    private LinearLayout folderContainer;
	private TextView titleText;
	private LayoutInflater inflater;
	private ProgressBar progressBar;
	/**
	 * Folder skipped during the walk.
	 */
	private final String thumbnailDir = "/mnt/sdcard/DCIM/.thumbnails";
	/**
	 * Static reference to the most recent instance, set in initViews.
	 */
	public static Activity activity;
	
	/**
	 * Exists from construction, so it is ready before the scan thread can post.
	 */
	private Handler handler = new ScanResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		initViews();
		GlobalState.userInfoMap = null;
		inflater = LayoutInflater.from(this);

		FolderScanThread thread = new FolderScanThread(this, null);
		thread.start();
    bindListeners();
	}

	public static int getRootDepth(Photo instance) {
		return instance.rootDepth;
	}
	/**
	 * Returns null for null input. Otherwise it draws a 2-pixel white frame and stacks two rotated
	 * copies with two offset copies into the result, writes it as PNG to a fixed file, printing
	 * and ignoring IO errors, and returns it either way.
	 */
	private Bitmap addBorder(Bitmap resource) {
		if(resource == null){
			return null;
		}
	
		// Each side grows by 4 so the source fits with 2 pixels of white on every edge: 100x80
		// becomes 104x84.
		Bitmap target = Bitmap.createBitmap(resource.getWidth() + 4,
				resource.getHeight() + 4, Bitmap.Config.ARGB_8888);
	
		Canvas canvas = new Canvas(target);
		Paint border = new Paint();
		border.setColor(Color.WHITE);
		canvas.drawRect(0, 0, resource.getWidth() + 4, resource.getHeight() + 4, border);
		border = new Paint();
		canvas.drawBitmap(resource, 2, 2, border);
	
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
	
		Matrix matrix = new Matrix();
		matrix.setRotate(8);
		// Rotating 8 degrees enlarges the bounding box, so out is bigger than target; a second
		// copy at 5 degrees follows.
		Bitmap out = Bitmap.createBitmap(target, 0, 0, target.getWidth(), target.getHeight(), matrix, true);
		matrix.setRotate(5);
		Bitmap right = Bitmap.createBitmap(target, 0, 0, target.getWidth(), target.getHeight(), matrix, true);
		canvas = new Canvas(out);
	
		// The 5-degree copy goes down first, then two unrotated copies at y 4 and 10 are drawn
		// over it.
		canvas.drawBitmap(right, 0, 0, new Paint());
		canvas.drawBitmap(target, 0, 4, new Paint());
		canvas.drawBitmap(target, 0, 10, new Paint());
	
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
	
		File file = new File("/sdcard/12.png");
		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			out.compress(Bitmap.CompressFormat.PNG, 85, fos);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		return out;
	}
	
    private void initViews() {
		backImage = (ImageView)findViewById(R.id.head_img_left);
		titleText = (TextView)findViewById(R.id.head_text_title);
		backImage.setBackgroundResource(R.drawable.back_s);
		titleText.setText("正在搜索图片...");
        folderContainer = (LinearLayout)findViewById(R.id.data);
        progressBar = (ProgressBar)findViewById(R.id.head_progress_right);
        progressBar.setVisibility(View.VISIBLE);
        
        activity = this;
	}

	private void scanDirectory(String root, int depth) {
		File rootDir = new File(root);
		// listFiles gives null for a path it cannot list; then no files are added and only the
		// depth check below can post.
		File[] files = rootDir.listFiles();
	
		MenuItem item = new MenuItem();
		item.title = root;
		
		if(files != null){
			for(int i = 0; i < files.length; ++ i){
				File file = files[i];
				// Descends into folders except the thumbnail folder and any whose path contains a
				// dot anywhere, such as "/mnt/sdcard/Android/com.app"; those go to the else branch
				// and are judged by extension like files.
				if (file.isDirectory() && !file.getPath().equals(thumbnailDir)
						&& !file.getPath().contains(".")) {
					scanDirectory(file.getPath(), 1);
				} else {
					String filename = file.getName();
				
					if(filename.indexOf(".") > -1 ){
						// Takes the text after the last dot and uppercases it: "IMG.1.jpg" gives
						// "JPG", which is then checked against GlobalState.getSupportedFormats().
						String ext = filename.substring(filename.lastIndexOf(".") + 1,
								filename.length());
						ext = ext.toUpperCase();
						
						if (GlobalState.getSupportedFormats().contains(ext)){
							item.children.add(file.getPath());
						}
					}
				}
			}
		}

		// Only folders with at least one matching file are reported; their count is added to
		// totalImages.
		if(!item.children.isEmpty()){
			item.count = item.children.size();
			totalImages += item.count;
			// The first match in listing order supplies the folder icon.
			String extra = (String) item.children.get(0);
		
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 7 decodes the image at a fraction of its full size for the icon.
			options.inSampleSize = 7;
			Bitmap icon = BitmapFactory.decodeFile(extra, options);
			// If decoding fails, addBorder gets null and the drawable wraps null.
			item.icon = new BitmapDrawable(addBorder(icon));
			
			// 0: a folder with images was found
			Message msg = new Message();
	    	msg.what = 0;
	    	msg.obj = item;
	    	handler.sendMessage(msg);
		}
			
		// Subfolders post their own messages during the loop, so message 2 from the root arrives
		// after every message 0 of this scan.
		if (depth == rootDepth) {
			// 2: scanning of the root folder has finished
			Message msg = new Message();
	    	msg.what = 2;
	    	msg.obj = item;
	    	handler.sendMessage(msg);
		}
	}
	
	/**
	 * Adds views to the layout, so it has to run on the main thread.
	 */
	private void addFolderView(MenuItem folder) {
		View view = inflater.inflate(R.layout.list_item, null);

		ImageView iv = (ImageView)view.findViewById(R.id.icon);
		iv.setImageDrawable(folder.icon);
		
		// Example: "/mnt/sdcard/DCIM/Camera" holding 12 images yields "Camera(12)", which is also
		// handed to the click listener.
		String name = new File(folder.title).getName() + "(" + folder.count + ")";
		TextView tv = (TextView)view.findViewById(R.id.name);
		tv.setText(name);

		TextView pathTv = (TextView)view.findViewById(R.id.path);
		pathTv.setText(folder.title);

		// The row's tag keeps the folder's MenuItem, with its file list, attached to the view.
		view.setTag(folder);

		view.setOnClickListener(new FolderClickListener(this, name));
		folderContainer.addView(view);
	}

	public static ProgressBar getProgressBar(Photo instance) {
		return instance.progressBar;
	}

	private void bindListeners() {
		backImage.setOnClickListener(new PhotoBackClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing isReady makes Phone_photo show its bottom bar and text row the next time it
			// opens.
			GlobalState.isReady = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static TextView getTitleText(Photo instance) {
		return instance.titleText;
	}

	/**
	 * Static wrappers let other classes call the private scan and row-building methods on a given
	 * instance.
	 */
	public static void scanFolder(Photo instance, String root, int depth) {
		instance.scanDirectory(root, depth);
	}


	public static void addFolderView(Photo instance, MenuItem folder) {
		instance.addFolderView(folder);
	}
}
