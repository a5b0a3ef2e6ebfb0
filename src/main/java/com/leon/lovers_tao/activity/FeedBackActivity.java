/*
 * Collects feedback text and submits it in the background. onCreate builds the progress dialog and
 * API client, finds the header and edit views, and attaches back, send and editor-action
 * listeners. submitFeedback either shows the dialog and starts a FeedBackSubmitThread, or,
 * offline, sends message 1 to submitHandler. Static getters give those outside objects the edit
 * box, client and dialog.
 */
package com.leon.lovers_tao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.lovers_tao.R;

import unnamed.NetworkUtil;
import unnamed.FeedBackCloseListener;
import unnamed.FeedBackSubmitListener;
import unnamed.FeedBackEditorActionListener;
import unnamed.FeedBackSubmitThread;
import unnamed.FeedBackHandler;
import unnamed.ForumApiClient;

public class FeedBackActivity extends Activity {

	private ImageView backButton;
	private ImageView sendButton;
	private TextView titleView;

	private EditText feedbackEdit;
	private ForumApiClient apiClient;

	private ProgressDialog progressDialog;

	/**
	 * Handle submitting feedback result.
	 */
	public Handler submitHandler = new FeedBackHandler(this);

	/**
	 * Bind views resource.
	 */
	void bindViews() {
		this.backButton = (ImageView) findViewById(R.id.head_img_left);
		this.sendButton = (ImageView) findViewById(R.id.head_img_right);
		this.backButton.setBackgroundResource(R.drawable.back_s);
		this.sendButton.setBackgroundResource(R.drawable.send_s);

		this.titleView = (TextView) findViewById(R.id.head_text_title);
		this.titleView.setText("意见反馈");

		this.feedbackEdit = (EditText) findViewById(R.id.a_feedback_edit);
	}

	/**
	 * Bind listeners on views, for example, click listener, so on.
	 */
	void bindListeners() {
		this.backButton.setOnClickListener(new FeedBackCloseListener(this));
		this.sendButton.setOnClickListener(new FeedBackSubmitListener(this));
		this.feedbackEdit
				.setOnEditorActionListener(new FeedBackEditorActionListener(this));
	}

	/**
	 * Needs progressDialog from onCreate, so it must not run before onCreate. When the network is
	 * available the dialog is shown before the thread starts; otherwise no thread starts and the
	 * handler is messaged with what set to 1.
	 */
	public void submitFeedback() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			progressDialog.show();
			new FeedBackSubmitThread(this).start();
		} else {
			Message msg = submitHandler.obtainMessage();
			msg.what = 1;
			submitHandler.sendMessage(msg);
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");

		// Created before bindListeners so the client exists by the time any listener can fire.
		apiClient = new ForumApiClient(this);
		bindViews();
		bindListeners();
	}

	/**
	 * Static getters let outside objects reach the edit box, client and dialog of the given
	 * activity.
	 */
	public static EditText getFeedbackEdit(FeedBackActivity a) {
		return a.feedbackEdit;
	}

	public static ForumApiClient getApiClient(FeedBackActivity a) {
		return a.apiClient;
	}

	public static ProgressDialog getProgressDialog(FeedBackActivity a) {
		return a.progressDialog;
	}

}
