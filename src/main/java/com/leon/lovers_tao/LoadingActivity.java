/*
 * Shows the loading layout, then has a LoadingHandler bound to this activity receive message 1
 * after 1500 milliseconds, so that handler decides what follows.
 */
package com.leon.lovers_tao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoadingHandler;

public class LoadingActivity extends Activity {

	private Handler handler;

	private void initHandler() {
		this.handler = new LoadingHandler(this);
	}

	private void scheduleSplash() {
		// Schedule a send message
		int TIME = 1500;
		handler.sendEmptyMessageDelayed(1, TIME);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		initHandler();
		scheduleSplash();
	}
}
