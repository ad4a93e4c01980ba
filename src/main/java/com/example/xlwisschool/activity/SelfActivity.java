/*
 * Shows the user's own hub screen: a header with the stored avatar and username, and a set of rows
 * that each open another screen, start a share, or go back. Tapping the avatar opens a two-item
 * chooser, and the picked photo comes back through onActivityResult. Both request codes end up
 * reading the same file, storing the bitmap, encoding it and handing it to an upload task. The
 * decoded avatar is kept in the static currentBitmap, which SelfPageActivity and SelfSetActivity
 * read before falling back to the stored head image, so clearing it here changes what those
 * screens show.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundAngleImageView;
import com.example.xlwisschool.util.BitmapEncoder;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ShareUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SelfActivity extends Activity implements OnClickListener{
	
	RoundAngleImageView headView;
	private TextView nameView;
	private RelativeLayout returnLayout,msgLayout,setLayout,marketLayout,basicLayout,referLayout,guaLayout;
	Bitmap photoBitmap;
	private Intent launchIntent;
	private AlertDialog pickDialog;
	/**
	 * Static, so it outlives this instance and is shared with the other profile screens; it holds
	 * either the stored head image loaded in initViews or the last picked photo.
	 */
	public static Bitmap currentBitmap;
	/**
	 * The single file that both result branches read back from; request 101 writes the returned
	 * bitmap into it first.
	 */
	File photoFile;
	/**
	 * Replaced with a new map in onActivityResult just before uploadPhoto; uploadPhoto only fills
	 * it, so it must be assigned before that call.
	 */
	HashMap<String, String> uploadParams;
	int photoSize = 180;
	//运行于主线程中的handler
	private  Handler handler = new SelfHandler(this);
	
	/**
	 * Binds every row and the avatar to onClick, then fills the header; it must run after
	 * setContentView because it looks views up by id. The username read is wrapped so a
	 * NullPointerException there only leaves the name unset instead of ending the screen.
	 */
	public void initViews() {
		returnLayout= (RelativeLayout) findViewById(R.id.self_return);
		returnLayout.setOnClickListener(this);
		
		referLayout= (RelativeLayout) findViewById(R.id.self_refer_l);
		referLayout.setOnClickListener(this);
		
		msgLayout= (RelativeLayout) findViewById(R.id.self_open_msg);
		msgLayout.setOnClickListener(this);
		
		setLayout= (RelativeLayout) findViewById(R.id.self_set_l);
		setLayout.setOnClickListener(this);
		
		marketLayout= (RelativeLayout) findViewById(R.id.self_market_l);
		marketLayout.setOnClickListener(this);
		
		basicLayout= (RelativeLayout) findViewById(R.id.self_basic_l);
		basicLayout.setOnClickListener(this);
		
		guaLayout = (RelativeLayout) findViewById(R.id.self_gua_l);
		guaLayout.setOnClickListener(this);
		
		nameView = (TextView) findViewById(R.id.self_name);
		
		headView = (RoundAngleImageView) findViewById(R.id.self_head);
		headView.setOnClickListener(this);
		
		photoFile=new File("/mnt/sdcard/", "wisschool_pic.jpg");
		// The head image is applied only when one was stored; otherwise the layout's default
		// stays.
		currentBitmap = PrefUtil.getInstance(this).getHeadImage();
		if( null!=currentBitmap){
			headView.setImageBitmap(currentBitmap);
		}
		try{
			nameView.setText(PrefUtil.getInstance(this).getUsername());
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the user id and the encoded photo into uploadParams before starting AvatarUploadTask
	 * with this activity.
	 */
	public void uploadPhoto(String photo)
	{
			uploadParams.put("userid", PrefUtil.getInstance(this).getUserId());
			uploadParams.put("photo", photo);
			new AvatarUploadTask(SelfActivity.this).execute("");
	}
	
	/**
	 * Builds the chooser on first use and reuses it afterwards; a tap while it is already showing
	 * returns early, so it is never shown twice.
	 */
	void showPickDialog(){
		if(null==pickDialog){
			pickDialog = new AlertDialog.Builder(this).setItems(new String[]{"相机", "相册"}, new PhotoPickListener(this)).create();
		}else if (pickDialog.isShowing()) {
			return;
		}
		pickDialog.show();
	}
	
	//照片处理和回调
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		 // Request 100 expects the image already written to photoFile, so it decodes that file
		 // directly; a cancelled result skips both branches.
		 if(requestCode==100 && resultCode==RESULT_OK)
		 {
			 // 将保存在本地的图片取出并上传
				 photoBitmap =BitmapFactory.decodeFile(photoFile.getAbsolutePath());
				 currentBitmap = photoBitmap;
				 PrefUtil.getInstance(this).saveHeadImage(currentBitmap);
				 uploadParams = new HashMap<String, String>();
				 uploadPhoto(BitmapEncoder.bitmapToBase64(30, currentBitmap));
				 handler.sendEmptyMessage(1);
		 }
		 if(requestCode==101 && resultCode==RESULT_OK)
		 {
			    //读取返回的图片并保存在本地
				  if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){   
					  Log.i("TestFile", "SD card is not avaiable/writeable right now.");   
					  return;   
				  }
			//返回数据中的Bitmap
		      Bitmap galleryBitmap = (Bitmap)(data.getExtras().get("data"));
			 //将该图片保存在SD卡中
		      FileOutputStream stream = null;
			  // The returned bitmap is written as JPEG at quality 50 over photoFile and then read
			  // back below, so the upload uses the compressed copy rather than the bitmap in the
			  // intent.
			  try {
				stream = new FileOutputStream(photoFile.getAbsoluteFile());
				galleryBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// If the file cannot be opened, nothing is saved or uploaded for this result.
				return;
			}finally{
				// Flushing and closing before the decode below makes sure the whole JPEG is on
				// disk when it is read back.
				if (stream != null) {
					try {
						stream.flush();
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			 //将保存在本地的图片取出并上传
				photoBitmap =BitmapFactory.decodeFile(photoFile.getAbsolutePath());
				currentBitmap = photoBitmap;
				 //保存头像
				 PrefUtil.getInstance(this).saveHeadImage(currentBitmap);
				 // A new map for each result, so keys from an earlier upload are not carried into
				 // this one.
				 uploadParams = new HashMap<String, String>();
				 uploadPhoto(BitmapEncoder.bitmapToBase64(30, currentBitmap));
				 handler.sendEmptyMessage(1);
		 }
	}
	
	/**
	 * Dispatches by view id. Each row either opens a screen with a title extra, which
	 * SelfSetActivity uses to pick its panel, or acts in place.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.self_refer_l:
			ShareUtil.initSdk(this);
			ShareUtil.showShare(this, "启扉梦想", "http://app.example/ZhiHuiSchool.apk");
			break;
		case R.id.self_return:
			// Unregisters from the application's activity list before finishing. The static bitmap
			// is recycled and cleared only when this instance decoded a picked photo, so a head
			// image merely loaded in initViews stays in currentBitmap.
			MyApplication.create(SelfActivity.this).removeActivity(SelfActivity.this);
			if (null!=photoBitmap) {
				photoBitmap.recycle();
				currentBitmap = null;
			}
			finish();
			break;
		case R.id.self_head:
			showPickDialog();
			break;
		case R.id.self_basic_l:
			launchIntent = new Intent(SelfActivity.this, SelfPageActivity.class);
			launchIntent.putExtra("title", "个人主页");
			startActivity(launchIntent);
			break;
		case R.id.self_set_l:
			launchIntent = new Intent(SelfActivity.this, SelfSetActivity.class);
			launchIntent.putExtra("title", "设置");
			startActivity(launchIntent);
			break;	
			
		case R.id.self_market_l:
			launchIntent = new Intent(SelfActivity.this,OnlyTitleActivity.class);
			launchIntent.putExtra("title", "跳蚤市场");
			startActivity(launchIntent);
			break;
			
		case R.id.self_gua_l:
			launchIntent = new Intent(SelfActivity.this,RubblerActivity.class);
			startActivity(launchIntent);
			break;
			
		case R.id.self_open_msg:
			// Opens the same SelfSetActivity as the settings row but with the basic-info title,
			// which makes it show and initialise its basic-info panel instead.
			launchIntent = new Intent(SelfActivity.this, SelfSetActivity.class);
			launchIntent.putExtra("title", "基本信息");
			startActivity(launchIntent);
			break;	
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, and initViews has to
		// follow it because it looks up views in that layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_sentre);
		MyApplication.create(SelfActivity.this).addActivity(SelfActivity.this);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.create(SelfActivity.this).removeActivity(SelfActivity.this);
	}

}
