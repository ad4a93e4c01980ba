/*
 * Shows the splash screen. onCreate records the screen size in static fields, clears the first-use
 * flag and starts WelcomeNavigateTask with "3000". Each onResume starts WelcomeImageLoadThread and
 * initialises ToastUtil with this activity.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ToastUtil;

public class WelcomeActivity extends Activity{
	/**
	 * Static and written in onCreate, so these hold zero until a WelcomeActivity has been created.
	 */
	public static int screenHeight;
	public static int screenWidth;
	ImageView welcomeImage;
	Handler handler = new WelcomeImageHandler(this);
	private ImageLoader imageLoader;
	Bitmap logoBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();
		
		welcomeImage = (ImageView)this.findViewById(R.id.welcome_iv);
		imageLoader = new ImageLoader(this);
		
		// Cleared on the first launch only, so later launches see false.
		if(PrefUtil.getInstance(this).isFirstUser()){
			PrefUtil.getInstance(this).saveFirstUser(false);
		}
		//页面导航线程
		new WelcomeNavigateTask(this).execute("3000");//3s
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//图片显示线程
		new WelcomeImageLoadThread(this).start();
		ToastUtil.init(this);
	}
}
