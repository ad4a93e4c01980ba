/*
 * Exercises the points features against the server: scratch-card draws, prize and draw records,
 * exchanging prizes, daily sign-in, the points hub pages, and publishing flea-market goods and
 * jobs. Static helpers call UserService directly to set up or read server state, such as using up
 * a user's draws, reading the points balance or listing exchanged prizes. Tests then start the
 * screen, wait for its adapter or text to settle, and compare what it shows with that server
 * state. Actions that post data wait for ResetFlagThread.enabled before clicking.
 */
package com.example.xlwisschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.AppTestBase;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.guaguale.Text_Rubbler;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.PrizePara;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.ResetFlagThread;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Scratch card, prizes, sign-in, points pages, flea market, job publishing. */
public class PointsTest extends AppTestBase {

	/**
	 * Only userid is filled in; that is all the draw and times requests built from it carry here.
	 */
	static DrawBean user(LoginInfo me) {
		DrawBean b = new DrawBean();
		b.userid = me.userid;
		return b;
	}

	/** The prizes won by using up the user's draws on the server, in order. */
	static ArrayList<String> drawAll(LoginInfo me) {
		// Three draws, matching the count of 3 a fresh user's scratch screen shows. Each
		// response's msg is kept, in draw order.
		ArrayList<String> won = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			won.add(UserService.SendDraw(user(me)).msg);
		}
		return won;
	}

	/** A logged-in user whose draws brought at least 50 points. */
	static LoginInfo withPoints() {
		// Each round logs in through loggedIn and spends that user's draws. It repeats until the
		// balance read back is 50 or more, the price of the first prize in exchangeAPrize.
		while (true) {
			LoginInfo me = loggedIn("湖南大学");
			drawAll(me);
			// The balance arrives as a string and is parsed; a non-numeric value would throw here.
			if (Integer.parseInt(UserService.SendTimes(user(me)).data.point) >= 50) {
				return me;
			}
		}
	}

	static String pointsOf(LoginInfo me) {
		return UserService.SendTimes(user(me)).data.point;
	}

	static ArrayList<PrizeBean> exchanged(LoginInfo me) {
		PrizePara p = new PrizePara();
		p.userid = me.userid;
		return UserService.SendChangePrize(p).data;
	}

	static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	static void pick(View picker, int position) {
		picker.performClick();
		// Clicking the picker opens a dialog whose R.id.type_list holds the choices; the position
		// is also passed as the row id.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.type_list);
		list.performItemClick(null, position, position);
	}

	/** Taps the list's "加载更多" footer and waits until the load has finished. */
	static void loadMore(ListView list) {
		// The footer is the adapter's last item, so its view is built at position getCount() - 1.
		TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		// The label switches to "正在加载..." at once on click and back to "加载更多" when loading is
		// done, which is what the wait relies on.
		assertEquals("正在加载...", footer.getText().toString());
		waitFor(() -> "加载更多".equals(footer.getText().toString()));
	}

	static void touch(View v, int action, float x, float y) {
		// The down time and event time are both 0 and the meta state is 0; only the action and
		// coordinates vary.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void scratchCardDrawsAndScratches() {
		LoginInfo me = loggedIn("湖南大学");
		RubblerActivity a = start(RubblerActivity.class);
		waitFor(() -> "3".equals(a.timesView.getText().toString()));
		// A fresh user starts at 0 points, so after one draw the balance read at the next step
		// equals the amount just won.
		assertEquals("您的当前积分:0", a.pointView.getText().toString());
		a.drawButton.performClick();
		waitFor(() -> "请刮奖".equals(a.drawButton.getText().toString()));
		String won = pointsOf(me);
		// E.g. a draw of 10 leaves the balance at 10, and the scratch layer shows "获得:10积分"; the
		// draw count drops from 3 to 2.
		assertEquals("获得:" + won + "积分", a.rubblerView.getText().toString());
		assertEquals("2", a.timesView.getText().toString());
		// Down at (10,10), a move to (60,40) and up there make one scratch stroke, enough to
		// reveal the prize and end the round.
		touch(a.rubblerView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(a.rubblerView, MotionEvent.ACTION_MOVE, 60, 40);
		touch(a.rubblerView, MotionEvent.ACTION_UP, 60, 40);
		waitForToast(won);
		assertEquals("开始刮奖", a.drawButton.getText().toString());
		assertFalse(Text_Rubbler.isEnable);
	}

	@Test
	public void drawWithoutDrawsLeftIsRefused() {
		LoginInfo me = loggedIn("湖南大学");
		RubblerActivity a = start(RubblerActivity.class);
		waitFor(() -> "3".equals(a.timesView.getText().toString()));
		// The screen still shows 3 while the server draws are spent behind it, so this click is
		// refused by the server with "抽奖次数已用完".
		drawAll(me);
		String points = pointsOf(me);
		a.drawButton.performClick();
		waitForToast("抽奖次数已用完");
		// A new screen reads 0 draws and refuses the click itself with its own message; the
		// balance stays unchanged and times stays "0".
		RubblerActivity again = start(RubblerActivity.class);
		waitFor(() -> "0".equals(again.timesView.getText().toString()));
		again.drawButton.performClick();
		waitForToast("对不起抽奖次数为0,无法进行抽奖");
		assertEquals(points, pointsOf(me));
		assertEquals("0", UserService.SendTimes(user(me)).data.times);
	}

	@Test
	public void prizeRecordsListTheDraws() {
		LoginInfo me = loggedIn("湖南大学");
		ArrayList<String> won = drawAll(me);
		MyPrizeRecordActivity a = start(MyPrizeRecordActivity.class);
		waitFor(() -> a.recordAdapter != null);
		// Three draws give 4 rows: the header at position 0 plus one row per draw.
		assertEquals(4, a.recordAdapter.getCount());
		assertEquals(View.INVISIBLE, a.loadingView.getVisibility());
		View row = a.recordAdapter.getView(1, null, a.recordList);
		// Position 1 holds the last draw, won[2], and position 3 holds the first, won[0], so
		// records are listed newest first.
		assertEquals(won.get(2) + "积分", text(row, R.id.point_opration).getText().toString());
		assertEquals(won.get(0) + "积分", a.prizeInfos.get(3).prize_name);
		// the orange header row recycled for a record
		View header = a.recordAdapter.getView(0, null, a.recordList);
		// Reusing the header view for a record row must not keep the header's background.
		assertNull(a.recordAdapter.getView(2, header, a.recordList).getBackground());
		a.onRefresh();
		// Right after onRefresh the ListView's count must already agree with its adapter; the
		// reload then settles back at 4 rows.
		assertEquals(a.recordList.getAdapter().getCount(), a.recordList.getCount());
		waitFor(() -> a.recordAdapter.getCount() == 4);
	}

	@Test
	public void prizeRecordPagingAsksForTheNextPage() {
		LoginInfo me = loggedIn("湖南大学");
		drawAll(me);
		MyPrizeRecordActivity a = start(MyPrizeRecordActivity.class);
		waitFor(() -> a.recordAdapter != null);
		loadMore(a.recordList);
		// With only three records there is no next page; the screen shows this toast and keeps its
		// 4 rows.
		waitForToast("获取好友数据失败");
		assertEquals(4, a.recordAdapter.getCount());
	}

	@Test
	public void exchangeAPrize() {
		LoginInfo me = withPoints();
		int points = Integer.parseInt(pointsOf(me));
		PrizeActivity a = start(PrizeActivity.class);
		waitFor(() -> a.prizeAdapter != null);
		assertEquals(4, a.prizeAdapter.getCount());
		View row = a.prizeAdapter.getView(0, null, a.prizeList);
		assertEquals("校园笔记本", text(row, R.id.prize_name_tv).getText().toString());
		assertEquals("50", text(row, R.id.prize_point_tv).getText().toString());
		// Exchanging the first prize costs 50 points, e.g. a balance of 60 becomes 10, and the
		// prize appears in the user's exchange list.
		row.findViewById(R.id.prize_change_bt).performClick();
		waitFor(() -> exchanged(me).size() == 1);
		assertEquals("校园笔记本", exchanged(me).get(0).goods_name);
		assertEquals(String.valueOf(points - 50), pointsOf(me));
	}

	@Test
	public void exchangeWithoutEnoughPointsIsRefused() {
		LoginInfo me = loggedIn("湖南大学");
		PrizeActivity a = start(PrizeActivity.class);
		waitFor(() -> a.prizeAdapter != null);
		// The user has drawn nothing and so has 0 points, below the first prize's 50.
		a.prizeAdapter.getView(0, null, a.prizeList).findViewById(R.id.prize_change_bt).performClick();
		waitForToast("积分不足");
		assertTrue(exchanged(me).isEmpty());
	}

	@Test
	public void exchangeRecordsListTheExchangedPrizes() {
		LoginInfo me = withPoints();
		PrizeBean prize = new PrizeBean();
		prize.userid = me.userid;
		prize.id = "1";
		// The exchange is made directly on the server, and state "1" confirms it, so the record
		// screen has exactly one row to show.
		assertEquals("1", UserService.SendChange(prize).state);
		PrizeRecodeActivity a = start(PrizeRecodeActivity.class);
		waitFor(() -> a.recordAdapter != null);
		assertEquals(1, a.recordAdapter.getCount());
		View row = a.recordAdapter.getView(0, null, a.recordList);
		assertEquals("校园笔记本", text(row, R.id.prize_name_tv).getText().toString());
		// Here the loading view ends GONE, while the draw record screen leaves it INVISIBLE.
		assertEquals(View.GONE, a.loadingView.getVisibility());
	}

	@Test
	public void signInAddsTheRecord() {
		loggedIn("湖南大学");
		SignRecordActivity a = start(SignRecordActivity.class);
		a.findViewById(R.id.sign_sign).performClick();
		waitForToast("签到成功,积分+5");
		// Two rows after signing in: the header and the new record, stamped with today's date and
		// "+5".
		waitFor(() -> a.adapter != null && a.adapter.getCount() == 2);
		View row = a.adapter.getView(1, null, a.listView);
		assertEquals("+5", text(row, R.id.sign_change_tv).getText().toString());
		assertTrue(text(row, R.id.sign_time_tv).getText().toString()
				.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		a.onRefresh();
		assertEquals(a.listView.getAdapter().getCount(), a.listView.getCount());
		waitFor(() -> a.adapter.getCount() == 2);
	}

	@Test
	public void secondSignInTheSameDayIsRefusedAndPagingDoesNotRepeat() {
		LoginInfo me = loggedIn("湖南大学");
		SignRecordActivity a = start(SignRecordActivity.class);
		a.findViewById(R.id.sign_sign).performClick();
		waitFor(() -> a.adapter != null && a.adapter.getCount() == 2);
		a.findViewById(R.id.sign_sign).performClick();
		waitForToast("今天已经签到过了");
		// The refused second sign-in added nothing, so the balance is still the first 5 points.
		assertEquals("5", pointsOf(me));
		loadMore(a.listView);
		// Loading more must not append the same record again.
		assertEquals(2, a.adapter.getCount());
	}

	@Test
	public void pointsPagesShowTheirPanel() {
		int[] entries = {R.id.point_recharge_l, R.id.point_point_l, R.id.point_rule_l};
		// Each index pairs a hub entry with the panel its page shows and the title it passes; on
		// each page only panel i is VISIBLE and the other two are GONE.
		int[] panels = {R.id.pcenter_recharge, R.id.pcenter_point_l, R.id.point_rule_l};
		String[] titles = {"积分充值", "我的积分", "积分规则"};
		SelfShopPointActivity hub = start(SelfShopPointActivity.class);
		for (int i = 0; i < 3; i++) {
			hub.findViewById(entries[i]).performClick();
			Intent next = waitForStarted(hub);
			assertEquals(SelfPointActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(titles[i], next.getStringExtra("title"));
			SelfPointActivity page = start(SelfPointActivity.class, next);
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.pcenter_title)).getText().toString());
			for (int j = 0; j < 3; j++) {
				assertEquals(i == j ? View.VISIBLE : View.GONE, page.findViewById(panels[j]).getVisibility());
			}
		}
	}

	@Test
	public void fleaMarketPublishesGoodsWithPhoto() throws Exception {
		loggedIn("湖南大学");
		OnlyTitleActivity market = start(OnlyTitleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OnlyTitleActivity.class).putExtra("title", "跳蚤市场"));
		// The school name is URL-encoded inside double quotes as the p parameter of the page URL.
		assertEquals("file:///android_asset/www/tzsc.html?p=\"" + URLEncoder.encode("湖南大学", "UTF-8") + "\"",
				shadowOf(market.webView).getLastLoadedUrl());
		View send = market.findViewById(R.id.msg_send_l);
		assertEquals(View.VISIBLE, send.getVisibility());
		send.performClick();
		Intent next = waitForStarted(market);
		assertEquals(MarktSendActivity.class.getName(), next.getComponent().getClassName());

		MarktSendActivity a = start(MarktSendActivity.class, next);
		((EditText) a.findViewById(R.id.market_name)).setText("二手自行车");
		((EditText) a.findViewById(R.id.market_phone)).setText("13800000000");
		ImageView slot = (ImageView) a.findViewById(R.id.markte_pone);
		slot.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = waitForStarted(a);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes to the file named in EXTRA_OUTPUT, so the test plays the camera by
		// writing a 1440x1080 JPEG there.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(1440, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		try {
			shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		} finally {
			// The photo is deleted whether or not handling the result throws.
			photo.delete();
		}
		// the camera's full-size photo is decoded sampled down
		assertTrue(((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth() < 1440);
		waitFor(() -> ResetFlagThread.enabled);
		a.findViewById(R.id.market_send_l).performClick();
		waitForToast("发布信息成功");
		assertTrue(a.isFinishing());
		// The single photo taken is the one image sent with the goods.
		assertEquals(1, a.sendPara.imags.size());
	}

	@Test
	public void publishAJob() {
		loggedIn("湖南大学");
		PublishJobInforActivity a = start(PublishJobInforActivity.class);
		((EditText) a.findViewById(R.id.job_personal_name)).setText("家教");
		((EditText) a.findViewById(R.id.job_phone)).setText("13800000000");
		// Position 1 of sex gives "女", position 1 of type gives "兼职", and position 2 of salary
		// gives "1000-2000", as the last assertions check.
		pick(a.findViewById(R.id.job_sex), 1);
		pick(a.findViewById(R.id.job_type), 1);
		pick(a.findViewById(R.id.et_exception_salary), 2);
		a.findViewById(R.id.job_address).performClick();
		Intent place = waitForStarted(a);
		assertEquals(SelectPlaceActivity.class.getName(), place.getComponent().getClassName());
		// The place request is answered with result code 20 and a "city" extra, which the screen
		// shows and later sends as job_address.
		shadowOf(a).receiveResult(place, 20, new Intent().putExtra("city", "长沙"));
		assertEquals("长沙", ((TextView) a.findViewById(R.id.job_address)).getText().toString());
		waitFor(() -> ResetFlagThread.enabled);
		a.findViewById(R.id.job_send_l).performClick();
		waitForToast("发布信息成功");
		assertEquals("女", a.sendParams.job_sex);
		assertEquals("兼职", a.sendParams.job_type);
		assertEquals("1000-2000", a.sendParams.job_pay);
		assertEquals("长沙", a.sendParams.job_address);
	}
}
