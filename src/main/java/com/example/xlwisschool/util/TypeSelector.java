/*
 * Shows a list of strings in a DialogHelper dialog; tapping one writes it into the target TextView
 * and closes the dialog through TypeItemClickListener.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.TypeAdapter;

/**
 * 类型选择器
 * 传入一个TextView对象和要显示数据的数组
 * 然后选中之后修改TextView的值。
 */
public class TypeSelector {
	/**
	 * Static, and replaced on each show with an inflater for that call's context.
	 */
	public static LayoutInflater inflater;

	/**
	 * 显示类型选择器
	 * @param context
	 * @param target 选中的值会被设置到该对象上，必须为TextView
	 * @param items 要显示的选项
	 */
	public static void show(Context context, TextView target, String[] items){
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.type, null);
		
		ListView typeList = (ListView) view.findViewById(R.id.type_list);
		typeList.setAdapter(new TypeAdapter(context, items));
		DialogHelper.show(context, view);
		
		// The listener closes whatever dialog DialogHelper showed last, which is this one unless
		// another show runs first.
		typeList.setOnItemClickListener(new TypeItemClickListener(items, target));
	}
}
