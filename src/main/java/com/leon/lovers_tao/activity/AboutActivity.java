/*
 * Shows the about layout and gives a click listener on its root view, built with this activity, to
 * AboutCloseListener.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.leon.lovers_tao.R;

import unnamed.AboutCloseListener;

/**
 * About screen; a tap anywhere closes it.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.about_root).setOnClickListener(new AboutCloseListener(this));
	}
}
