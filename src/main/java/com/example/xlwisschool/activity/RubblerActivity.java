/*
 * Runs a scratch-card draw screen. A Text_Rubbler view, showing text under a scratch layer, is
 * added to rubbler_layout, and then the remaining draw count is loaded. The draw button starts
 * RubblerDrawTask unless the count text reads "0"; the other buttons open the prize record and
 * prize pages or close the screen. Both tasks are given only this activity, so the user id is
 * placed in the drawBean field, which each call replaces, before the task starts.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.guaguale.Text_Rubbler;

/**
 * 刮刮乐界面
 */
public class RubblerActivity extends Activity implements View.OnClickListener {
	private RelativeLayout returnLayout;
	private Button pointButton;
	private RelativeLayout rubblerLayout;
	Text_Rubbler rubblerView; // 刮刮乐效果卷
	/**
	 * Created at field initialisation so it exists before initViews hands it to the Text_Rubbler;
	 * it is built with this activity.
	 */
	private Handler handler = new RubblerHandler(this);
	private Intent intent;
	TextView timesView; // 抽奖次数
	Button drawButton; // 抽奖进行按钮
	private RelativeLayout recordLayout; // 我的奖品记录
	DrawBean drawBean; // 抽奖请求参数

	TextView pointView; // 我的积分
	int prizeCount;
	String cachedText;

	/**
	 * 菜板元素初始化函数
	 */
	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.guagua_return);
		returnLayout.setOnClickListener(this);

		recordLayout = (RelativeLayout) findViewById(R.id.guagua_recod);
		recordLayout.setOnClickListener(this);

		pointButton = (Button) findViewById(R.id.point_sure);
		pointButton.setOnClickListener(this);
		timesView = (TextView) findViewById(R.id.guagua_times);
		pointView = (TextView) findViewById(R.id.guagua_point);

		drawButton = (Button) findViewById(R.id.guagua_sure);
		drawButton.setOnClickListener(this);

		rubblerLayout = (RelativeLayout) findViewById(R.id.rubbler_layout);
		// These params are the ones passed to addView below, so the view is laid out at 350 by
		// 100, not the 300 by 100 set on it directly.
		LayoutParams rubblerLayoutParams = new LayoutParams(350, 100);

		rubblerView = new Text_Rubbler(this, handler);
		rubblerView.setLayoutParams(new LayoutParams(300, 100));
		rubblerView.setText("谢谢惠顾");
		rubblerView.setTextColor(Color.BLACK);
		rubblerView.setTextSize(20.0f);
		rubblerView.setGravity(Gravity.CENTER);

		rubblerView.beginRubbler(0xff50ad7c, 10, 2.0f); // 初始化参数
		rubblerLayout.addView(rubblerView, rubblerLayoutParams);

		// Called last, once the count and point views are found, so loading starts with the screen
		// built.
		loadData();
	}

	/**
	 * 抽奖
	 */
	void draw() {
		LoadingDialog.show(this, "正在进行抽奖...");
		drawBean = new DrawBean();
		// The user id is read from preferences on each draw, so a draw uses whichever user is
		// stored at that moment.
		drawBean.userid = PrefUtil.getInstance(this).getUserId();
		new RubblerDrawTask(this).execute("");
	}

	/**
	 * 加载数据函数
	 */
	void loadData() {
		LoadingDialog.show(this, "正在加载...");

		drawBean = new DrawBean();
		drawBean.userid = PrefUtil.getInstance(this).getUserId();
		new RubblerTimesTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guagua_return:
			// Removes this screen from the application's list before finishing, matching
			// addActivity in onCreate.
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.guagua_recod:
			intent = new Intent(this, MyPrizeRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.point_sure:
			intent = new Intent(this, PrizeActivity.class);
			startActivity(intent);
			break;
		case R.id.guagua_sure:
			// Only the exact text "0" blocks a draw; any other text goes to draw().
			if (timesView.getText().equals("0")) {
				ToastUtil.show("对不起抽奖次数为0,无法进行抽奖");
			} else {
				draw();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rubbler);
		MyApplication.create(this).addActivity(this);
		initViews();
	}
}
