/*
 * Wraps the SharedPreferences file "xlwisschool"; every getInstance returns a new wrapper over the
 * same file, so all instances share one data set. String values go through put, which commits
 * synchronously. LoginInfo is kept as Gson JSON under login_info, and bitmaps as PNG Base64 text.
 * saveUsername(LoginInfo) merges a partial profile into the saved one, so fields the caller left
 * null keep their old values.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.example.xlwisschool.model.input.LoginInfo;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/**
 * 本地保存的用户信息（SharedPreferences "xlwisschool"）
 */
public class PrefUtil {
	private final SharedPreferences prefs;

	private PrefUtil(Context context) {
		prefs = context.getSharedPreferences("xlwisschool", Context.MODE_PRIVATE);
	}

	public static PrefUtil getInstance(Context context) {
		// Cheap to call often: the wrapper holds no state of its own beyond the shared file.
		return new PrefUtil(context);
	}

	private void put(String key, String value) {
		// commit writes before returning; a null value removes the key instead of storing it.
		prefs.edit().putString(key, value).commit();
	}

	public String getUserId() {
		// Null until a user id has been saved.
		return prefs.getString("userid", null);
	}

	public void saveUserId(String userId) {
		put("userid", userId);
	}

	public String getUsername() {
		return prefs.getString("username", null);
	}

	public void saveUsername(String username) {
		put("username", username);
	}

	/**
	 * 保存修改后的资料：把info中非空的字段合并到已保存的登录信息中，并保存其用户名
	 */
	public void saveUsername(LoginInfo info) {
		LoginInfo saved = getLoginInfo();
		if (saved == null) {
			saved = new LoginInfo();
		}
		try {
			// Copies every public field of LoginInfo that is set in info. Example: saved has
			// username "a" and shool "x", info has only shool "y"; the result keeps username "a"
			// and gets shool "y".
			for (Field field : LoginInfo.class.getFields()) {
				if (field.get(info) != null) {
					field.set(saved, field.get(info));
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		saveLoginInfo(saved);
		// The separate username key changes only when info carries a username.
		if (info.username != null) {
			saveUsername(info.username);
		}
	}

	public String getUserSchool() {
		return prefs.getString("school", null);
	}

	public void saveUserSchool(String school) {
		put("school", school);
	}

	public boolean isLogin() {
		return prefs.getBoolean("login", false);
	}

	public void saveLogin(boolean login) {
		prefs.edit().putBoolean("login", login).commit();
	}

	public boolean isFirstUser() {
		// True until saveFirstUser(false) is called.
		return prefs.getBoolean("first_user", true);
	}

	public void saveFirstUser(boolean first) {
		prefs.edit().putBoolean("first_user", first).commit();
	}

	/** 没有保存时返回null */
	public LoginInfo getLoginInfo() {
		String json = prefs.getString("login_info", null);
		// Gson maps the saved JSON back to a new LoginInfo object on every call.
		return json == null ? null : new Gson().fromJson(json, LoginInfo.class);
	}

	public void saveLoginInfo(LoginInfo info) {
		put("login_info", new Gson().toJson(info));
	}

	/** 没有保存时返回null */
	public Bitmap getHeadImage() {
		String text = prefs.getString("head_image", null);
		if (text == null) {
			return null;
		}
		// decodeByteArray returns null if the stored bytes are not an image.
		byte[] bytes = Base64.decode(text, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public void saveHeadImage(Bitmap bitmap) {
		put("head_image", toBase64(bitmap));
	}

	public void clearHeadImage() {
		prefs.edit().remove("head_image").commit();
	}

	public void saveHeadIcon(Bitmap bitmap) {
		put("head_icon", toBase64(bitmap));
	}

	/** PNG的Base64文本；bitmap为null时返回null，即删除该项 */
	private static String toBase64(Bitmap bitmap) {
		// Returning null makes put remove the key, so saving a null bitmap clears the stored
		// image.
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
