/*
 * Static helpers over the database of the ChatDbHelper singleton: single and batch inserts, a
 * full-table read into ConsultTitleBean, a chat read filtered by user and friend, and a delete by
 * name. Each call gets the database from the helper itself, so callers pass only a Context.
 * insertBatch and deleteByName close that database when they finish, and the helper reopens it on
 * the next getWritableDatabase call, so later calls still work.
 */
package com.example.xlwisschool.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.ConsultTitleBean;

import java.util.ArrayList;
import java.util.List;

public class ChatDao {
	/**
	 * Reassigned on every getInstance call; none of the static methods read it.
	 */
	static ChatDao instance;


	/**
	 * Counts the rows whose insert gave a positive row id; SQLiteDatabase.insert returns -1 on
	 * failure, so three values with one rejected give 2.
	 */
	public static int insertBatch(String tableName, Context context,List<ContentValues> values) {
		SQLiteDatabase db = ChatDbHelper.getInstance(context).getWritableDatabase();
		int effected = 0;
		for(ContentValues value : values) {
			effected += insertWithDatabase(tableName, value, db) > 0 ? 1 : 0;
		}
		db.close();
		return effected;
	}
	
	/**
	 * @param context
	 *@param tablename  传入插入的表名
	 * @param values
	 * @return
	 */
	public static long insertValues(Context context, String tablename,ContentValues values) {
		
		SQLiteDatabase db = ChatDbHelper.getInstance(context).getWritableDatabase();
		// Returns the new row id, or -1 if the insert failed.
		long rowId = db.insert(tablename, null, values);	
		Log.e("------------------ee", "本地聊天记录:"+rowId);
		return rowId;
	}
	public static long insertWithDatabase(String tableName,ContentValues values, SQLiteDatabase db) {	
		return db.insert(tableName, null, values);
	}

	/**
	 * Builds a fresh ChatDao on every call, so two calls never return the same object.
	 */
	public static ChatDao getInstance() {
		instance = new ChatDao();
		return instance;
	}

	

	/**查询指定表中的记录
	 * @param context
	 * @return
	 */
	public static ArrayList<ConsultTitleBean> queryConsultTitles(Context context,String tablename) {
		SQLiteDatabase db = ChatDbHelper.getInstance(context).getWritableDatabase();
		ArrayList<ConsultTitleBean> list=new ArrayList<ConsultTitleBean>();
		if(list!=null)
		{
			list.clear();
		}
		// Reads every row with no filter. The table must have name and _id columns, or
		// getColumnIndex gives -1 and getString fails. An empty table gives an empty list.
		Cursor cursor = db.query(tablename, null, null, null, null, null, null, null);
		Log.e("BaseImpl", "count:"+cursor.getCount());
		if(cursor.moveToFirst()) {
			for(int i=0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				ConsultTitleBean titleBean=new ConsultTitleBean();
				titleBean.name=cursor.getString(cursor.getColumnIndex("name"));
				titleBean._id=cursor.getString(cursor.getColumnIndex("_id"));
				list.add(titleBean);
			}
			cursor.close();
			return list;
		}
		cursor.close();
		return list;
	}
	/** 查询聊天记录
	 * @param context
	 * @param userid
	 * @return
	 */
	public static ArrayList<ChatBean> queryChats(Context context,String userid,String friend) {
		SQLiteDatabase db = ChatDbHelper.getInstance(context).getWritableDatabase();
		ArrayList<ChatBean> list=new ArrayList<ChatBean>();
		String selection="userid = ? and friend = ?";
		String[] selectionArgs={userid,friend};
		if(list!=null)
		{
			list.clear();
		}
		// Both values are bound as ? arguments, so a row matches only when userid and friend are
		// exactly equal to them. There is no ORDER BY, so rows come back in whatever order SQLite
		// returns.
		Cursor cursor = db.query(AppConfig.chatDb, null, selection, selectionArgs, null, null, null, null);
		Log.e("BaseImpl", "count:"+cursor.getCount());
		if(cursor.moveToFirst()) {
			for(int i=0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				ChatBean chatBean=new ChatBean();
				chatBean.friend=cursor.getString(cursor.getColumnIndex("friend"));
				chatBean.userid=cursor.getString(cursor.getColumnIndex("userid"));
				chatBean.mesay=cursor.getString(cursor.getColumnIndex("mesay"));
				chatBean.yousay=cursor.getString(cursor.getColumnIndex("yousay"));
				// The chat table has no status or content column, so those fields stay null.
				chatBean.fname=cursor.getString(cursor.getColumnIndex("fname"));

				Log.e("----------------------eee","friend："+chatBean.friend);
				Log.e("----------------------eee","userid："+chatBean.userid);
				Log.e("----------------------eee","mesay："+chatBean.mesay);
				Log.e("----------------------eee","yousay："+chatBean.yousay);

				list.add(chatBean);
			}
			cursor.close();
			return list;
		}
		cursor.close();
		return list;
	}
	public static int deleteByName(Context context, String table, String name) {
		SQLiteDatabase db = ChatDbHelper.getInstance(context).getWritableDatabase();
		// Returns how many rows matched the name; the table must have a name column.
		int rows = db.delete(table, "name = ?", new String[] {name});
		db.close();
		return rows;
	}
	

}
