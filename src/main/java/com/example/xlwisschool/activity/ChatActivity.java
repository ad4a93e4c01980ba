/*
 * Runs a one-to-one chat with a friend who is passed in as a serialized GroupAndChildBean under
 * "friend". onCreate builds the views, starts ChatHistoryThread and schedules a MessageTimerTask
 * on refreshTimer that reports through ChatMessageHandler. Typed text and cropped gallery photos
 * both go through sendMessage, which fills sendBean and hands it to ChatSendTask with a status
 * code. Recorded voice goes to ChatVoiceSendListener. The return bar cancels the timer and the
 * task, deletes the files in voicePaths and finishes.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ChatAdapter;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.bean.ContentBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.ui.RecordButton;
import com.example.xlwisschool.util.BitmapEncoder;
import com.example.xlwisschool.util.FileUtils;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class ChatActivity extends Activity implements OnClickListener {

	public RelativeLayout writeLayout;
	/**
	 * Static, so code outside this instance can reach the voice panel. It holds the view set by
	 * the most recent initViews.
	 */
	public static RelativeLayout voiceLayout;
	private RelativeLayout charRecordLayout;
	private RelativeLayout returnLayout;
	private RelativeLayout sendLayout;

	private ImageView voiceButton;
	private ImageView writeButton;
	private ImageView fatuButton;

	private TextView nameView;

	EditText inputText;

	// message
	ListView messageList;
	ChatMsgResult msgResult;
	ChatBean sendBean;

	ChatAdapter messageAdapter;

	GroupAndChildBean friendBean;

	// content
	ContentBean contentInfo;
	String voicePath;
	String displayName;

	// chat info

	ArrayList<ChatInfo> chatInfos;
	ChatInfo chatInfo;
	ArrayList<ContentValues> valuesList;

	// refresh timer and timer task
	Timer refreshTimer;
	MessageTimerTask refreshTask;
	ChatBean replyBean;

	String userId, friendId;

	ContentValues values;

	private Intent chatRecordIntent;

	private String inputContent;

	private RecordButton recordButton = null;

	/**
	 * Given to MessageTimerTask in onCreate, so the timer's work reaches this activity through
	 * ChatMessageHandler.
	 */
	Handler handler = new ChatMessageHandler(this);

	Message message;

	int voiceCount = 0;

	private int sendState = 0;

	File photoFile;

	public static File tempFile;

	ArrayList<String> voicePaths;

	private Bitmap photoBitmap;

	private int photoSize = 180;

	/**
	 * Incremented before every pick so each request writes to a new file name, for example
	 * wissfatu_pic1.jpg and then wissfatu_pic2.jpg.
	 */
	private int photoCounter = 0;

	public static String tempPath;

	public static int screenWidth;
	public static int screenHeight;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.chat_return);
		returnLayout.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.chat_name);

		messageList = (ListView) findViewById(R.id.chat_list);

		inputText = (EditText) findViewById(R.id.chat_content);

		sendLayout = (RelativeLayout) findViewById(R.id.chat_send_l);
		sendLayout.setOnClickListener(this);

		voiceButton = (ImageView) findViewById(R.id.chat_voice);
		voiceButton.setOnClickListener(this);

		writeButton = (ImageView) findViewById(R.id.chat_write);
		writeButton.setOnClickListener(this);

		fatuButton = (ImageView) findViewById(R.id.chat_fatu);
		fatuButton.setOnClickListener(this);

		writeLayout = (RelativeLayout) findViewById(R.id.write_l);
		voiceLayout = (RelativeLayout) findViewById(R.id.voice_l);

		charRecordLayout = (RelativeLayout) findViewById(R.id.char_record_l);
		charRecordLayout.setOnClickListener(this);

		friendBean = (GroupAndChildBean) getIntent().getSerializableExtra(
				"friend");
		// The friend extra must be present. Its moreinfo.userid becomes friendId, which is used by
		// sends and by the history screen.
		friendId = friendBean.moreinfo.userid;

		// Name order is a non-empty remark, then moreinfo.name, then an empty string, so the
		// header never shows "null".
		if (friendBean.remark != null && !friendBean.remark.equals(""))
			displayName = friendBean.remark;
		else if (friendBean.moreinfo.name != null)
			displayName = friendBean.moreinfo.name;
		else
			displayName = "";
		nameView.setText("正在和:" + displayName + "聊天");

		chatInfos = new ArrayList<ChatInfo>();

		voicePaths = new ArrayList<String>();

		recordButton = (RecordButton) this.findViewById(R.id.chat_voice_bt);
		recordButton
				.setOnFinishedRecordListener(new ChatVoiceSendListener(this));
	}

	/**
	 * Status "0" marks text and is rejected when empty. Other statuses, such as "2" for photos,
	 * skip that check. The sender id is read from PrefUtil at send time, and ChatSendTask receives
	 * the same status.
	 */
	void sendMessage(String status, String content) {

		if (status.equals("0") && (content == null || content.equals(""))) {
			ToastUtil.show("请输入您要说的内容");
		} else {
			LoadingDialog.show(this, "正在发送消息...");
			sendBean = new ChatBean();
			sendBean.userid = PrefUtil.getInstance(this).getUserId();
			sendBean.content = content;
			sendBean.status = status;
			sendBean.friend = friendBean.moreinfo.userid;
			new ChatSendTask(this, status).execute("");
		}
	}

	void startHistoryThread() {
		ChatHistoryThread historyThread = new ChatHistoryThread(this);
		historyThread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 101 matches the pick started by the chat_fatu button. The cropped image is
		// read back from photoFile, where EXTRA_OUTPUT asked for it to be written, and is sent as
		// Base64 with status "2". If the decode returns null, nothing is sent.
		switch (requestCode) {
		case 101:
			if (resultCode == RESULT_OK) {
				photoBitmap = BitmapFactory.decodeFile(photoFile
						.getAbsolutePath());
				if (photoBitmap != null)
					sendMessage("2", BitmapEncoder.bitmapToBase64(30, photoBitmap));
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_return:
			// Timer and task are cancelled before finishing, so no refresh fires after the screen
			// closes.
			if (refreshTask != null) {
				refreshTask.cancel();
			}
			if (refreshTimer != null) {
				refreshTimer.cancel();
			}
			// Removes the voice files recorded in voicePaths.
			FileUtils.deleteFiles(voicePaths);
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.chat_send_l:
			if (!inputText.equals("") && inputText != null) {
				// ResetFlagThread.enabled is a static gate. It is switched off for this send and a
				// ResetFlagThread(1000) is started. Clicks that arrive while the gate is off do
				// nothing.
				if (ResetFlagThread.enabled) {
					ResetFlagThread.disable();
					inputContent = inputText.getText().toString();
					sendMessage("0", inputContent);
					ResetFlagThread resetFlagThread = new ResetFlagThread(1000);
					resetFlagThread.start();
				}
			} else {
				ToastUtil.show("请先输入要发送的内容");
			}
			break;
		case R.id.chat_voice:
			writeLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.chat_write:
			writeLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			break;
		case R.id.char_record_l:
			chatRecordIntent = new Intent(this, ChartRecordActivity.class);
			// userId is set in onCreate from PrefUtil, after initViews, so it is filled by the
			// time this click can happen.
			chatRecordIntent.putExtra("userid", userId);
			chatRecordIntent.putExtra("friend", friendId);
			startActivity(chatRecordIntent);
			break;
		case R.id.chat_fatu:
			photoCounter++;
			photoFile = new File("/mnt/sdcard/", "wissfatu_pic"
					+ photoCounter + ".jpg");
			// ACTION_PICK with crop extras asks for a 1:1 crop of photoSize by photoSize pixels.
			// The result comes back to onActivityResult with code 101.
			Intent photoIntent = new Intent(Intent.ACTION_PICK);
			photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			photoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			photoIntent.putExtra("crop", "true");
			photoIntent.putExtra("aspectX", 1);
			photoIntent.putExtra("aspectY", 1);
			photoIntent.putExtra("outputX", photoSize);
			photoIntent.putExtra("outputY", photoSize);
			startActivityForResult(photoIntent, 101);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.chat);
		initViews();
		startHistoryThread();
		valuesList = new ArrayList<ContentValues>();

		userId = PrefUtil.getInstance(this).getUserId();
		refreshTimer = new Timer();
		refreshTask = MessageTimerTask.create(handler);
		// If create returns a task, that task is cancelled and a second one is created, and the
		// second one is the one scheduled.
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = MessageTimerTask.create(handler);
		}
		// Timer.schedule with only a delay runs the task a single time, 5000 ms after the screen
		// is created.
		refreshTimer.schedule(refreshTask, 5000);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Kept in public statics, so other classes can read the screen size without a reference to
		// this activity.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		refreshTimer.cancel();
	}

}
