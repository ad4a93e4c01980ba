/*
 * Publishes a short post with optional photo. Tapping the round icon opens a camera/album chooser
 * handled by PhotoPickerListener. onActivityResult turns the returned image into a bitmap shown on
 * screen and into Base64 text in encodedPhoto. Tapping submit reads the text, rejects an empty
 * entry and, if ResetFlagThread allows it, calls publishSay. That method builds a SaySayPara from
 * stored user id, school, content and encodedPhoto, then starts SaySubmitTask with this activity.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.BitmapEncoder;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.input.SaySayPara;
import com.example.xlwisschool.ui.RoundAngleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserSayActivity extends Activity implements View.OnClickListener{
	private RelativeLayout returnLayout;
	private Button sureButton;
	private EditText contentInput;
	private String content;
	
	RoundAngleImageView iconView;
	private String encodedPhoto;
	int iconSize= 180;
	SaySayPara sayRequest;
	private AlertDialog pickerDialog;
	
	public void initViews(){
		returnLayout = (RelativeLayout)findViewById(R.id.say_return);
		returnLayout.setOnClickListener(this);
		sureButton = (Button)findViewById(R.id.say_sure);
		sureButton.setOnClickListener(this);
		contentInput = (EditText)findViewById(R.id.say_content);
		// Both result paths read the image from this fixed file.
		photoFile = new File("/mnt/sdcard/","says_pic.jpg");
		iconView = (RoundAngleImageView)findViewById(R.id.say_icon);
		iconView.setOnClickListener(this);
	}
	
	/**
	 * Created with this activity, and receives the delayed message 1 sent after a 101 result.
	 */
	private Handler handler = new SaySayHandler(this);
	//发表说说（提交服务器）
	void publishSay(){
		// photo is the Base64 text in encodedPhoto. It stays null unless a photo result arrived.
		LoadingDialog.show(this, "正在发表您的说说...");
		sayRequest = new SaySayPara();
		sayRequest.userid = PrefUtil.getInstance(this).getUserId();
		sayRequest.school = PrefUtil.getInstance(this).getUserSchool();
		sayRequest.content = content;
		sayRequest.photo = encodedPhoto;
		new SaySubmitTask(this).execute("");
	}
	
	/**
	 * 显示照片获取方式选择菜单
	 */
	void showPhotoPicker(){
		// Built once and reused; the isShowing check keeps a second tap from stacking another
		// copy.
		if(pickerDialog == null){			
			pickerDialog = new AlertDialog.Builder(this).setItems(
					new String[] { "相机", "相册" }, 
					new PhotoPickerListener(this))
					.create();
		}
		if(!pickerDialog.isShowing()){			
			pickerDialog.show();
		}
	}
	
	File photoFile;
	
	public Bitmap photoBitmap;
	static Bitmap cachedBitmap;
	
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Request 100 decodes whatever is already in photoFile; nothing is written to it in this
		// branch.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
			iconView.setImageBitmap(bitmap);
			encodedPhoto = BitmapEncoder.bitmapToBase64(45,bitmap);
			
		}
		
		// Request 101 takes the bitmap from the "data" extra and writes it to photoFile as JPEG at
		// quality 50. Reading it back then gives the compressed version.
		if(requestCode == 101 && resultCode == Activity.RESULT_OK){
			Bundle bunde = data.getExtras();
			Bitmap iconBmp = (Bitmap) bunde.get("data");
			FileOutputStream fos=null;
			try {
                fos = new FileOutputStream(photoFile.getAbsoluteFile());
                iconBmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // If the file cannot be opened, the finally block still runs, then the method
                    // returns and leaves the preview and encodedPhoto unchanged.
                    return;
            }finally {
                try {
                        if (fos != null) {
                                fos.flush();
                                fos.close();
                        }
                } catch (IOException e) {
                        e.printStackTrace();
                }
            }
			
			photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
			// Stored in a static field, so the bitmap outlives this activity instance.
			cachedBitmap = photoBitmap;
			//保存头像
			PrefUtil.getInstance(this).saveHeadIcon(photoBitmap);
			//把头像编码为字符串
			encodedPhoto = BitmapEncoder.bitmapToBase64(30, cachedBitmap);
			handler.sendEmptyMessageDelayed(1, 500);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.say_return:
			MyApplication.create(this).removeActivity(this);
			this.finish();
			break;
		case R.id.say_icon:
			//头像
			showPhotoPicker();
			break;
		case R.id.say_sure:
			content = contentInput.getText().toString();
			// getText().toString() does not return null, so only the empty check takes effect.
			if(content.equals("")||content == null){
				ToastUtil.show("请输入您宝贵的意见!");
				return;
			}
			
			// The flag is cleared before submitting, and a ResetFlagThread is started with 1000.
			// Taps while the flag is false do nothing.
			if (ResetFlagThread.enabled) {
				ResetFlagThread.disable();
				publishSay();
				new ResetFlagThread(1000).start();
		    }
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_say);
		
		initViews();
		
	}
	
}
