/*
 * Photo picking grid. onCreate finds the views, then getExternalPath checks that external storage
 * is mounted; only then does loadIntentData read the "data" list and "name" title, size the
 * columns, create the collections and start a PhotoScanThread. handler, a PhotoHandler built with
 * this activity, is the public channel for messages back to the UI. Public static fields such as
 * imageList, bucketMap, selectedIndexes, selectedOffsets and isLoaded hold state that outlives any
 * single instance. Static accessors expose the grid, adapter, column width, data list, size text
 * and add layout.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.lovers_tao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CompleteClickListener;
import unnamed.GlobalState;
import unnamed.GridItemClickListener2;
import unnamed.GridScrollListener;
import unnamed.HeadBackClickListener;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoHandler;
import unnamed.PhotoScanThread;

public class Phone_photo extends Activity {
	
	private LinearLayout addLayout;
	private PhotoGridAdapter gridAdapter;
	private GridView photoGrid;
    /**
     * Public static, so its contents survive across instances; no value is assigned in this class.
     */
    public static	int[] selectedIndexes;
	private float columnWidth;
	private Display display;
	private ArrayList dataList;
	private List photoList;
	public static List imageList;
	public static HashMap bucketMap;
	private List selectedList;
	private TextView titleText,sizeText;
	private ImageView completeButton;
	private RelativeLayout textLayout,bottomLayout;
	private ContentResolver resolver;
	private ImageView backImage;     
	/**
	 * Created with the activity, so it exists before onCreate starts the scan thread.
	 */
	public Handler handler = new PhotoHandler(this);

	/**
	 * Number of grid columns; columnWidth is the screen width divided by this.
	 */
	private int columnCount = 4;
	public static int[] selectedOffsets;
	
	public static boolean isLoaded = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_photo);
		initViews();
		// Return value is ignored; the call matters because it loads intent data and starts the
		// scan only when storage is mounted, while bindListeners below runs either way.
		getExternalPath();
       bindListeners();
	}

        private void initViews() {
		addLayout = (LinearLayout)findViewById(R.id.LinearLayout_add);
		photoGrid = (GridView)findViewById(R.id.grd);
		completeButton = (ImageView)findViewById(R.id.complete);
		sizeText = (TextView)findViewById(R.id.img_size);
		titleText = (TextView)findViewById(R.id.head_text_title);
		backImage = (ImageView)findViewById(R.id.head_img_left);
		backImage.setBackgroundResource(R.drawable.back_s);
		textLayout = (RelativeLayout)findViewById(R.id.Rel_text);
		bottomLayout = (RelativeLayout)findViewById(R.id.relate_bottom);
		// While GlobalState.isReady is true the bottom bar and text row are hidden; Photo sets it
		// false on back.
		if(GlobalState.isReady){ 
			bottomLayout.setVisibility(View.GONE);
			textLayout.setVisibility(View.GONE);
		}else {
			bottomLayout.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.VISIBLE);
                }
	}
    
    private void loadIntentData() {
		Intent intent = getIntent();
		// Null when the caller passed no "data" extra.
		dataList = intent.getStringArrayListExtra("data");
		String title = intent.getStringExtra("name");
		titleText.setText(title);
		
		display = getWindowManager().getDefaultDisplay();
		// Integer division before widening to float: width 1080 gives 270.0, and 1079 gives 269.0.
		columnWidth = display.getWidth() / columnCount;
		
		// Each run replaces the static imageList and bucketMap left by any earlier instance.
		imageList = new ArrayList();
		selectedList = new ArrayList();
		bucketMap = new HashMap();
		resolver = getContentResolver();
		photoList = new ArrayList();
		
		// Started last, after every collection above exists.
		startScan();
	}

     private void bindListeners() {
		backImage.setOnClickListener(new HeadBackClickListener(this));
		photoGrid.setOnItemClickListener(new GridItemClickListener2(this));
		photoGrid.setOnScrollListener(new GridScrollListener(this));
		completeButton.setOnClickListener(new CompleteClickListener(this));
	}

    private String getExternalPath() {
		String path = null;
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = Environment.getExternalStorageDirectory();
			path = file.toString();
			loadIntentData();
		}else {
			// With no storage card, a short toast says none was detected and no scan is started,
			// so the grid stays empty.
			Toast.makeText(this, "未检出存储卡", Toast.LENGTH_SHORT).show();
		}
		
		return path;
	}

	private void startScan() {
		// A fresh thread per call; nothing here stops or joins it.
		PhotoScanThread thread = new PhotoScanThread(this);
		thread.start();
	}
	
	/**
	 * Static accessors and setter give other classes access to this instance's private fields.
	 */
	public static PhotoGridAdapter getGridAdapter(Phone_photo instance) {
		return instance.gridAdapter;
	}
	

	public static PhotoGridAdapter setGridAdapter(Phone_photo instance, PhotoGridAdapter gridAdapter) {
		instance.gridAdapter = gridAdapter;
		return gridAdapter;
	}

	public static GridView getPhotoGrid(Phone_photo instance) {
		return instance.photoGrid;
	}

	public static float getColumnWidth(Phone_photo instance) {
		return instance.columnWidth;
	}

	public static ArrayList getDataList(Phone_photo instance) {
		return instance.dataList;
	}

	public static TextView getSizeText(Phone_photo instance) {
		return instance.sizeText;
	}

	public static LinearLayout getAddLayout(Phone_photo instance) {
		return instance.addLayout;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
