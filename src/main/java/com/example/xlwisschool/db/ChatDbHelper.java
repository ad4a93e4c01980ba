/*
 * Owns the local chat database as a process-wide singleton. On first creation it drops and
 * recreates the chat table with five text columns, then runs the asset script named by
 * AppConfig.chatDb. On upgrade it runs one asset script for each version step.
 */
package com.example.xlwisschool.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.xlwisschool.common.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 本地聊天记录数据库
 */
public class ChatDbHelper extends SQLiteOpenHelper {
	static String databaseName = "zhihui.db";
	static int databaseVersion = 1;
	private Context context;
	private static ChatDbHelper instance;
	/**
	 * Holds the old version once onUpgrade has run; -1 means no upgrade has run in this process.
	 */
	public static int upgradeFrom = -1;
	private String createTableSql="create table  "+ AppConfig.chatDb+ " (" +
			"userid text," +
			"friend text," +
			"fname text," +
			"mesay text," +
			"yousay text)";

	public ChatDbHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
		this.context = context;
	}
	
	/**
	 * Synchronized so that two threads cannot each create a helper; the context of the first
	 * caller is the one kept.
	 */
	public synchronized static ChatDbHelper getInstance(Context context) {
		if(instance == null) {
			instance = new ChatDbHelper(context);
		}
		return instance;
	}
	private void recreateTables(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + AppConfig.chatDb);
		db.execSQL(createTableSql);
	
	}

	/**
	 * 执行assets中的SQL脚本，每条语句以分号结尾
	 */
	private void executeSqlScript(SQLiteDatabase db, String scriptFilename) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(scriptFilename)));
			String line;
			String buffer = "";
			while ((line = reader.readLine()) != null) {
				buffer+=line;
				// Lines are joined with no separator, so a statement broken across lines needs a
				// space at the end or start of a line. Text after the last semicolon is never run.
				if (line.trim().endsWith(";")) {
					// Every semicolon is removed, including any inside string literals.
					db.execSQL(buffer.replace(";", ""));
					buffer = "";
				}
			}
		} catch (IOException e) {
			// A missing asset or a read error is only logged; statements that already ran stay
			// applied.
			Log.e("db-error", e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e("db-error", e.toString());
				}
			}
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		recreateTables(db);
		executeSqlScript(db, AppConfig.chatDb);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			int count = newVersion - oldVersion;
			upgradeFrom = oldVersion;
			for (int i = 0; i < count; i++) {
				// Going from version 1 to 3 runs update1_2.sql and then update2_3.sql.
				executeSqlScript(db, "update" + (oldVersion + i) + "_" + (oldVersion + i + 1) + ".sql");
			}
		}
	}
}
