// Small working replacement for the shared image library's viewer, which cannot be had here:
// shows the cached file of the "imageURL" extra full screen; a tap closes it.
package com.leon.commons.imgutil;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import unnamed.BitmapLoader;

public class ImageViewerActivity extends Activity {
    protected ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getIntent().getStringExtra("imageURL");
        if (url != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(BitmapLoader.cacheFile(this, url).getPath()));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
    }
}
