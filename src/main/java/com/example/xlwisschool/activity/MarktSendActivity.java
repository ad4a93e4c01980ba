/*
 * Collects a market listing (name, price, expiry date, phone, description and up to four photos)
 * and publishes it. A tap on a photo sets photoSlot and shows a camera-or-album dialog.
 * onActivityResult decodes picFile, shows the photo in that slot and stores its Base64 string in
 * encodedPhotos. publish checks that name and phone are filled, gathers the photos in slot order
 * into imageList, fills sendPara and starts PublishMarketMsgTask behind a loading dialog.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.BitmapEncoder;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.input.MsgSendPara;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MarktSendActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout, sendLayout;
	private ImageView photoOne, photoTwo, photoThree, photoFour;
	private EditText nameEdit, priceEdit, lostDateEdit, phoneEdit, descEdit;
	private String encodedPhoto;
	private AlertDialog pickDialog;
	/**
	 * 1 to 4, set by the last photo tap and read in onActivityResult to pick the slot.
	 */
	private int photoSlot;
	private ArrayList<String> imageList;
	/**
	 * Keys are "one" to "four". Values are the Base64 string of each photo.
	 */
	private HashMap<String, String> encodedPhotos;
	private String goodsName, priceText, lostDate, phone, desc;
	MsgSendPara sendPara;
	File picFile;
    /**
     * Target short side in pixels, used to compute the decode sample size.
     */
    int photoSize=180;
	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.market_return);
		returnLayout.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.market_name);
		priceEdit = (EditText) findViewById(R.id.market_price);
		lostDateEdit = (EditText) findViewById(R.id.market_lost_date);
		phoneEdit = (EditText) findViewById(R.id.market_phone);
		descEdit = (EditText) findViewById(R.id.market_goods_desc);
		photoOne = (ImageView) findViewById(R.id.markte_pone);
		photoOne.setOnClickListener(this);
		photoTwo = (ImageView) findViewById(R.id.market_ptwo);
		photoTwo.setOnClickListener(this);
		photoThree = (ImageView) findViewById(R.id.market_pthree);
		photoThree.setOnClickListener(this);
		photoFour = (ImageView) findViewById(R.id.markte_pfour);
		photoFour.setOnClickListener(this);
		// onActivityResult always decodes this one file, so each new photo replaces the previous
		// one on disk.
		picFile = new File("/mnt/sdcard/", "market_pic.jpg");
		encodedPhotos = new HashMap<String, String>();
		sendLayout = (RelativeLayout) findViewById(R.id.market_send_l);
		sendLayout.setOnClickListener(this);
		imageList = new ArrayList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.market_send);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.market_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.market_send_l:
			// The flag is cleared before publishing and a ResetFlagThread starts with 1000; while
			// the flag is false, further taps on send do nothing.
			if (ResetFlagThread.enabled) {
				ResetFlagThread.disable();
				publish();
				ResetFlagThread flag = new ResetFlagThread(1000);
				flag.start();
			}
			break;
		case R.id.markte_pone:
			photoSlot = 1;
			showPickDialog();
			break;
		case R.id.market_ptwo:
			photoSlot = 2;
			showPickDialog();
			break;
		case R.id.market_pthree:
			photoSlot = 3;
			showPickDialog();
			break;
		case R.id.markte_pfour:
			photoSlot = 4;
			showPickDialog();
			break;

		default:
			break;
		}

	}

	void publish() {
		goodsName = nameEdit.getText().toString();
		priceText = priceEdit.getText().toString();
		lostDate = lostDateEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		desc = descEdit.getText().toString();
		// Name and phone are the only required fields; on failure a toast is shown and no loading
		// dialog appears.
		if (goodsName == null || goodsName.equals("")) {
			ToastUtil.show("对不起商品名称不能为空");
			return;
		}

		if (phone == null || phone.equals("")) {
			ToastUtil.show("对不起联系方式不能为空");
			return;
		}
		// Cleared so that a second publish does not send the same photos twice.
		imageList.clear();
		LoadingDialog.show(this, "正在发布信息...");
		// Photos go in slot order and empty slots are skipped: photos in slots two and four give a
		// two-item list, with two first.
		if (encodedPhotos.get("one") != null) {
			imageList.add(encodedPhotos.get("one"));
		}

		if (encodedPhotos.get("two") != null) {
			imageList.add(encodedPhotos.get("two"));
		}

		if (encodedPhotos.get("three") != null) {
			imageList.add(encodedPhotos.get("three"));
		}

		if (encodedPhotos.get("four") != null) {
			imageList.add(encodedPhotos.get("four"));
		}

		sendPara = new MsgSendPara();
		sendPara.userid = PrefUtil.getInstance(this).getUserId();
		sendPara.goods_name = goodsName;
		sendPara.price = priceText;
		sendPara.failure_time = lostDate;
		sendPara.tel = phone;
		sendPara.school = PrefUtil.getInstance(this).getUserSchool();
		sendPara.introduce = desc;
		sendPara.imags = imageList;
		PublishMarketMsgTask task = new PublishMarketMsgTask(this);
		task.execute("");

	}

	void showPickDialog() {

		// build dialog

		String[] items = new String[] { "相机", "相册" };

		// Built once and reused for every slot; photoSlot, not the dialog, decides where the
		// result goes.
		if (pickDialog == null) {
			pickDialog = new AlertDialog.Builder(this).setItems(items, new PhotoPickListener(this))
					.create();
		}
		// Avoids showing the same dialog a second time while it is already open.
		if (!pickDialog.isShowing()) {
			pickDialog.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any RESULT_OK decodes picFile, whatever the request code. Picking a slot again
		// overwrites its earlier entry in encodedPhotos.
		if (Activity.RESULT_OK == resultCode) {
			// A camera photo is sampled down towards the photoSize the album crop gives.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picFile.getAbsolutePath(), options);
			// Integer division by photoSize: a 1080 by 1920 image gives 1080 / 180 = 6, which the
			// decoder rounds down to a power of two, 4, giving 270 by 480. A short side under 180
			// gives 0, which is treated as 1.
			options.inSampleSize = Math.min(options.outWidth, options.outHeight) / photoSize;
			options.inJustDecodeBounds = false;
			Bitmap photo = BitmapFactory.decodeFile(picFile
					.getAbsolutePath(), options);
			encodedPhoto = BitmapEncoder.bitmapToBase64(50, photo);
			// The keys here are the same four names that publish reads, one to four.
			switch (photoSlot) {
			case 1:
				photoOne.setImageBitmap(photo);
				encodedPhotos.put("one", encodedPhoto);
				break;
			case 2:
				photoTwo.setImageBitmap(photo);
				encodedPhotos.put("two", encodedPhoto);
				break;
			case 3:
				photoThree.setImageBitmap(photo);
				encodedPhotos.put("three", encodedPhoto);
				break;

			case 4:
				photoFour.setImageBitmap(photo);
				encodedPhotos.put("four", encodedPhoto);
				break;
			}

		}
		
		
	}

}
