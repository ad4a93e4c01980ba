/*
 * Shows one of three panels of a points screen, chosen by the exact title string passed in the
 * launching intent, with a return row that unregisters and closes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;

public class SelfPointActivity extends Activity implements OnClickListener{
	
    private RelativeLayout returnLayout;
    private String title;
    private TextView titleView;
    private LinearLayout pointLayout;
    private LinearLayout ruleLayout;
    private ScrollView rechargeView;
	
	/**
	 * The three checks are exclusive, each showing one panel and hiding the other two. A title
	 * matching none leaves the layout's own visibility. The title extra must be present, because
	 * equals is called on it.
	 */
	public void initViews() {
		
		returnLayout= (RelativeLayout) findViewById(R.id.pcentre_return);
		returnLayout.setOnClickListener(this);
		title = getIntent().getStringExtra("title");
	    titleView = (TextView) findViewById(R.id.pcenter_title);
	    titleView.setText(title);
	    pointLayout = (LinearLayout) findViewById(R.id.pcenter_point_l);
	    rechargeView = (ScrollView) findViewById(R.id.pcenter_recharge);
	    ruleLayout = (LinearLayout) findViewById(R.id.point_rule_l);
	    if(title.equals("我的积分")){
	    	pointLayout.setVisibility(View.VISIBLE);
	    	rechargeView.setVisibility(View.GONE);
	    	ruleLayout.setVisibility(View.GONE);
	    }
	    if(title.equals("积分充值")){
	    	pointLayout.setVisibility(View.GONE);
	    	rechargeView.setVisibility(View.VISIBLE);
	    	ruleLayout.setVisibility(View.GONE);
	    }
	    if(title.equals("积分规则")){
	    	pointLayout.setVisibility(View.GONE);
	    	rechargeView.setVisibility(View.GONE);
	    	ruleLayout.setVisibility(View.VISIBLE);
	    }
	}

	public void onClick(View v) {
		switch(v.getId()){
		// Removes itself from the application's activity list before finishing.
		case R.id.pcentre_return:
			MyApplication.create(SelfPointActivity.this).removeActivity(SelfPointActivity.this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is dropped before setContentView, and initViews runs after it so its
		// lookups find the views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_point_center);
		MyApplication.create(SelfPointActivity.this).addActivity(SelfPointActivity.this);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
