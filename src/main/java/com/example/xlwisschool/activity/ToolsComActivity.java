/*
 * Displays a web page inside the app under a caption, taking both the caption and the address from
 * the "title" and "url" extras of the launching intent. initViews reads the extras, configures the
 * WebView with CommonWebViewClient, JavaScript and zoom, starts the loading animation, and only
 * then calls loadUrl. The activity registers with MyApplication on create and removes itself on
 * back.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.web.CommonWebViewClient;

/**
 * 工具-通用界面
 */
public class ToolsComActivity extends Activity implements View.OnClickListener{
 
    private WebView webView;
    private RelativeLayout returnLayout;
    private GifView loadingView;
    private TextView titleView;
    
    private Intent intent;
    private String title,url;
    
    
    public void initViews(){ 
    	returnLayout = (RelativeLayout) findViewById(R.id.common_return);
    	returnLayout.setOnClickListener(this);
    	
    	titleView = (TextView) findViewById(R.id.common_title);
    	// getStringExtra returns null for a missing extra, so a caller must pass both "title" and
    	// "url".
    	intent = getIntent();
    	title = intent.getStringExtra("title");
    	url = intent.getStringExtra("url");
    	titleView.setText(title);
    	  
        webView = (WebView) findViewById(R.id.common_webview);  
        // The client is set before loading, so navigation from the first page is handled by
        // CommonWebViewClient.
        webView.setWebViewClient(new CommonWebViewClient());  
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);  
        webView.getSettings().setBuiltInZoomControls(true); 
        
        loadingView = (GifView) findViewById(R.id.loading);
        // The loading animation starts before the page request is issued.
        loadingView.setGifImage(R.drawable.load);
        
        // Called last so that every setting above applies to the first load.
        webView.loadUrl(url);
    }

    
    
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.common_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		default:break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tools_com);
		MyApplication.create(this).addActivity(this);
		initViews();
	}


	@Override
	protected void onStart() {
		super.onStart();
	}
    
}
