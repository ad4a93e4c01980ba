/*
 * Shows a points menu with a back control and three entries, and each entry opens
 * SelfPointActivity with a different "title" extra, so one target screen serves all three. The
 * activity registers itself with MyApplication in onCreate and removes itself there before
 * finishing on back, which keeps the two calls paired. initViews looks the views up by id, so it
 * must run after setContentView.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;

public class SelfShopPointActivity extends Activity implements View.OnClickListener{

	/**
	 * Reused by every click: each branch overwrites it with a fresh Intent before starting the
	 * activity.
	 */
	private Intent intent;
	
	private RelativeLayout returnLayout,pointLayout;
	
	private LinearLayout rechargeLayout,ruleLayout;
	
	
	public void initViews(){
		returnLayout = (RelativeLayout) findViewById(R.id.point_return);
		returnLayout.setOnClickListener(this);
		
		rechargeLayout = (LinearLayout) findViewById(R.id.point_recharge_l);
		rechargeLayout.setOnClickListener(this);
		
		pointLayout = (RelativeLayout) findViewById(R.id.point_point_l);
		pointLayout.setOnClickListener(this);
		
		ruleLayout = (LinearLayout) findViewById(R.id.point_rule_l);
		ruleLayout.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.point_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		// The three entry branches differ only in the title string passed as an extra; the target
		// class is the same.
		case R.id.point_recharge_l:
			intent = new Intent(SelfShopPointActivity.this,SelfPointActivity.class);
			intent.putExtra("title", "积分充值");
			startActivity(intent);
			break;
		case R.id.point_point_l:
			intent = new Intent(SelfShopPointActivity.this,SelfPointActivity.class);
			intent.putExtra("title", "我的积分");
			startActivity(intent);
			break;
		case R.id.point_rule_l:
			intent = new Intent(SelfShopPointActivity.this,SelfPointActivity.class);
			intent.putExtra("title", "积分规则");
			startActivity(intent);
			break;
		default:break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_point);
		MyApplication.create(this).addActivity(this);
		initViews();
	}


	@Override
	protected void onStart() {
		super.onStart();
	}
}
