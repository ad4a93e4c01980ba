/*
 * Drives the chat screen under Robolectric against the real service layer. Each test first logs in
 * a user and creates a befriended account, then posts messages from the friend's side through
 * UserService. It opens ChatActivity from the first friend row and checks the adapter rows, the
 * local ChatDao store and what the friend can read back from the server. Message kind travels in
 * status: "0" text, "1" voice as Base64 bytes, "2" picture. The chat field is shared between
 * openChat and the @After hook, so any test that opens the screen also leaves it through its
 * return button.
 */
package com.example.xlwisschool.activity;

import static com.example.xlwisschool.activity.FriendTest.befriend;
import static com.example.xlwisschool.activity.FriendTest.friendList;
import static com.example.xlwisschool.activity.FriendTest.text;
import static com.example.xlwisschool.activity.FriendTest.unique;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.bean.ContentBean;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.db.ChatDao;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.AudioPlayer;
import com.example.xlwisschool.util.ResetFlagThread;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/** Text, voice, pictures and history of a chat with a friend. */
public class ChatTest extends AppTestBase {
	/**
	 * Set only by openChat; it stays null in a test that never opens the screen, and leaveChat
	 * checks for that.
	 */
	ChatActivity chat;
	LoginInfo me;
	/**
	 * friendName gets a nanoTime suffix, so repeated runs against the same server never reuse a
	 * name; friend holds the id that befriend returns for that name.
	 */
	String friendName = unique("b"), friend;

	/** Leaves through the screen's own return, which stops its 5 s poll. */
	@After
	public void leaveChat() {
		if (chat != null) {
			chat.findViewById(R.id.chat_return).performClick();
		}
	}

	/**
	 * Presses send on child 0 of group 0, so it relies on the new friend being the only entry in
	 * the default group. The intent captured from the friend screen then starts ChatActivity
	 * directly.
	 */
	void openChat() {
		FriendActivity friends = friendList();
		friends.friendAdapter.getChildView(0, 0, true, null, friends.friendList)
				.findViewById(R.id.friend_child_send).performClick();
		chat = start(ChatActivity.class, waitForStarted(friends));
	}

	/**
	 * Must run before openChat, because it creates the friend whose row openChat clicks.
	 */
	void setUpFriends() {
		me = loggedIn("湖南大学");
		friend = befriend(me.userid, friendName);
	}

	/**
	 * Posts a message from from to to straight to the server, bypassing the screen; status picks
	 * the kind, and content is the text or the Base64 payload.
	 */
	static void say(String from, String to, String status, String content) {
		ChatBean bean = new ChatBean();
		bean.userid = from;
		bean.friend = to;
		bean.status = status;
		bean.content = content;
		UserService.SendChat(bean);
	}

	/**
	 * Asks the server, as userid, for messages from from and insists on exactly one row, so a lost
	 * or doubled send fails here. Called with the friend as userid, it reads back what the screen
	 * sent.
	 */
	static ContentBean unread(String userid, String from) {
		ChatBean bean = new ChatBean();
		bean.userid = userid;
		bean.friend = from;
		List<ContentBean> rows = UserService.SendChatMsg(bean).data;
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	/**
	 * Returns the adapter's data item; row views are built separately by rowView.
	 */
	ChatInfo row(int i) {
		return (ChatInfo) chat.messageAdapter.getItem(i);
	}

	/**
	 * A null convertView makes the adapter inflate a fresh view, except where a test passes a used
	 * view back to getView itself.
	 */
	View rowView(int i) {
		return chat.messageAdapter.getView(i, null, chat.messageList);
	}

	/**
	 * The click is made only once ResetFlagThread.enabled is true, and the helper returns only
	 * after the success toast, so the row and the server copy both exist when it returns.
	 */
	void sendText(String text) {
		chat.inputText.setText(text);
		waitFor(() -> ResetFlagThread.enabled);
		chat.findViewById(R.id.chat_send_l).performClick();
		waitForToast("信息发送成功");
	}

	/**
	 * Encodes a blank 16x16 RGB image as JPEG with desktop ImageIO, giving real image bytes for
	 * avatars and picture messages without a fixture file.
	 */
	static byte[] jpeg() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/**
	 * Covers both directions. A sent text becomes row 0, clears the input and reaches the friend
	 * with status "0". A text posted by the friend arrives as row 1, and both rows are stored with
	 * the friend's name.
	 */
	@Test
	public void sendTextAndReceiveByPolling() throws Exception {
		setUpFriends();
		HashMap<String, String> avatar = new HashMap<>();
		avatar.put("userid", friend);
		avatar.put("photo", Base64.encodeToString(jpeg(), Base64.DEFAULT));
		// Gives the friend a stored avatar, so the friend's row has a picture to load; the
		// recycling check below depends on that.
		UserService.SendLoadImg(avatar);
		SelfActivity.currentBitmap = null;
		openChat();
		assertEquals("正在和:" + friendName + "聊天", text(chat.getWindow().getDecorView(), R.id.chat_name));
		sendText("在吗");
		assertEquals(1, chat.messageAdapter.getCount());
		assertEquals("在吗", text(rowView(0), R.id.chat_msg));
		assertEquals("", chat.inputText.getText().toString());
		ContentBean sent = unread(friend, me.userid);
		assertEquals("在吗", sent.content);
		assertEquals("0", sent.status);

		say(friend, me.userid, "0", "你好");
		// Nothing is triggered here; the row can only arrive through the screen's own polling.
		waitFor(() -> chat.messageAdapter.getCount() == 2);
		assertEquals("你好", text(rowView(1), R.id.chat_msg));
		// the friend's row, with its avatar shown, recycled for my message, which has no avatar
		View recycled = rowView(1);
		ImageView head = recycled.findViewById(R.id.chat_img);
		Drawable icon = head.getDrawable();
		// Waits until the avatar load has replaced the first drawable, so the view that is reused
		// next really holds the friend's picture.
		waitFor(() -> head.getDrawable() != icon);
		// Rebinding that view to row 0, my own message, must reset the image to user_icon rather
		// than keep the friend's avatar.
		chat.messageAdapter.getView(0, recycled, chat.messageList);
		assertEquals(R.drawable.user_icon, shadowOf(head.getDrawable()).getCreatedFromResId());
		// Stored rows keep my words in mesay and the friend's in yousay, in the order they were
		// sent.
		ArrayList<ChatBean> stored = ChatDao.queryChats(chat, me.userid, friend);
		assertEquals(2, stored.size());
		assertEquals("在吗", stored.get(0).mesay);
		assertEquals("你好", stored.get(1).yousay);
		assertEquals(friendName, stored.get(1).fname);
	}

	/**
	 * Lets a second poll finish after the first one, then checks that the single seeded message is
	 * still listed and stored only once.
	 */
	@Test
	public void messageIsDeliveredOnce() {
		setUpFriends();
		say(friend, me.userid, "0", "你好");
		openChat();
		waitFor(() -> chat.messageAdapter != null);
		ChatMsgResult first = chat.msgResult;
		// msgResult is replaced on every poll, so a reference different from the first one shows
		// that another poll has completed.
		waitFor(() -> chat.msgResult != first);
		assertEquals("0", chat.msgResult.state);
		assertEquals(1, chat.messageAdapter.getCount());
		assertEquals(1, ChatDao.queryChats(chat, me.userid, friend).size());
	}

	/**
	 * A received voice message is decoded into a file whose path sits on row 0, and tapping play
	 * starts AudioPlayer's MediaPlayer. Pressing and releasing the voice button sends the bytes
	 * found at ChatActivity.tempPath with status "1".
	 */
	@Test
	public void sendRecordedVoiceAndPlayReceivedVoice() throws Exception {
		setUpFriends();
		byte[] clip = "#!AMR\nreceived".getBytes();
		say(friend, me.userid, "1", Base64.encodeToString(clip, Base64.DEFAULT));
		openChat();
		waitFor(() -> chat.messageAdapter != null);
		assertEquals("语音文件", row(0).content);
		assertArrayEquals(clip, Files.readAllBytes(Paths.get(row(0).path)));
		// ShadowMediaPlayer needs media info for a data source before it can be prepared; here
		// every source gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		rowView(0).findViewById(R.id.chat_voice_play).performClick();
		// AudioPlayer keeps its player in a private static field, which is why reflection reads it
		// with get(null).
		Field player = AudioPlayer.class.getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		assertTrue(((MediaPlayer) player.get(null)).isPlaying());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		chat.findViewById(R.id.chat_voice).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_l).getVisibility());
		View button = chat.findViewById(R.id.chat_voice_bt);
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Written after the press, so Files.write replaces whatever was at tempPath; the release
		// must then send exactly these bytes.
		byte[] recorded = "#!AMR\nrecorded".getBytes();
		// what the microphone would have written
		Files.write(Paths.get(ChatActivity.tempPath), recorded);
		// More than 1.6 s of wall-clock time passes, and the ACTION_UP carries an event time 1600
		// ms after the down, so both clocks show a long press.
		long end = System.currentTimeMillis() + 1600;
		waitFor(() -> System.currentTimeMillis() > end);
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 10, 10, 0));
		waitForToast("信息发送成功");
		assertEquals("语音文件", row(1).content);
		assertEquals("1", row(1).status);
		ContentBean sent = unread(friend, me.userid);
		assertEquals("1", sent.status);
		assertArrayEquals(recorded, Base64.decode(sent.content, Base64.DEFAULT));
	}

	/**
	 * A received picture row shows "图片文件" with a server URL under /Uploadfile/chat/ and loads it
	 * into chat_icon. For sending, chat_fatu starts an ACTION_PICK on external images with an
	 * EXTRA_OUTPUT file. Once that file holds a JPEG and RESULT_OK comes back, the friend receives
	 * the picture's server URL.
	 */
	@Test
	public void sendPickedPictureAndShowReceivedPicture() throws Exception {
		setUpFriends();
		say(friend, me.userid, "2", Base64.encodeToString(jpeg(), Base64.DEFAULT));
		openChat();
		waitFor(() -> chat.messageAdapter != null);
		assertEquals("图片文件", row(0).content);
		assertTrue(row(0).path.startsWith(AppConfig.serverUrl + "/Uploadfile/chat/"));
		ImageView picture = rowView(0).findViewById(R.id.chat_icon);
		assertEquals(View.VISIBLE, picture.getVisibility());
		waitFor(() -> picture.getDrawable() != null);

		chat.findViewById(R.id.chat_fatu).performClick();
		Intent pick = waitForStarted(chat);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The target file comes from the intent's EXTRA_OUTPUT Uri, so the test writes exactly
		// where the screen will read.
		File photo = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try {
			// what the picker's crop would have written
			Files.write(photo.toPath(), jpeg());
			// The result carries no data intent, so the screen can only send what is in the output
			// file.
			shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, null);
			waitForToast("信息发送成功");
			assertEquals("图片文件", row(1).content);
			assertEquals(photo.getAbsolutePath(), row(1).path);
		} finally {
			// Deleted in finally, so a failed assertion does not leave the file behind for later
			// runs.
			photo.delete();
		}
		ContentBean sent = unread(friend, me.userid);
		assertEquals("2", sent.status);
		assertTrue(sent.content.startsWith(AppConfig.serverUrl + "/Uploadfile/chat/"));
	}

	/**
	 * The history lists only this friend's rows: one received and one sent. A row stored for
	 * friend "0" in the same table is left out. Received rows are labelled with the friend's name,
	 * sent ones with "我说:".
	 */
	@Test
	public void historyListsStoredRowsOfThatFriend() {
		setUpFriends();
		say(friend, me.userid, "0", "你好");
		openChat();
		waitFor(() -> chat.messageAdapter != null);
		sendText("在吗");
		ContentValues other = new ContentValues();
		other.put("userid", me.userid);
		other.put("friend", "0");
		other.put("mesay", "别人");
		// Inserted under my own user id, so only the filter by friend can keep it out of the list.
		ChatDao.insertValues(chat, AppConfig.chatDb, other);
		chat.findViewById(R.id.char_record_l).performClick();
		ChartRecordActivity history = start(ChartRecordActivity.class, waitForStarted(chat));
		ListView list = history.findViewById(R.id.chatcord_list);
		assertEquals(2, list.getAdapter().getCount());
		View received = list.getAdapter().getView(0, null, list), sent = list.getAdapter().getView(1, null, list);
		assertEquals(friendName + "说:", text(received, R.id.chat_record_name));
		assertEquals("你好", text(received, R.id.chat_record_content));
		assertEquals("我说:", text(sent, R.id.chat_record_name));
		assertEquals("在吗", text(sent, R.id.chat_record_content));
	}
}
