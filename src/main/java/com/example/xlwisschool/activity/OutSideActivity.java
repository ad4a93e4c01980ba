/*
 * Shows four grids of nearby-place categories (food, hotels, entertainment, banks), each filled
 * from a hard-coded list of name and id pairs. initGrids creates each list, fills it through its
 * get method, wraps it in a SideTypeAdapter with a color key and attaches a grid-specific click
 * listener. The get methods all append through addItem into the list field, so each list must be
 * created before its get method runs.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.SideTypeAdapter;
import com.example.xlwisschool.bean.OutsideBean;

import java.util.ArrayList;

public class OutSideActivity extends Activity implements OnClickListener {
	
	private RelativeLayout returnLayout;
	private GridView foodGrid;
	private GridView hotelGrid;
	private GridView entertainmentGrid;
	private GridView bankGrid;
	ArrayList<OutsideBean> foodItems;
	ArrayList<OutsideBean> hotelItems;
	ArrayList<OutsideBean> entertainmentItems;
	ArrayList<OutsideBean> bankItems;
	/**
	 * Scratch reference reused by addItem; every call makes a new OutsideBean, so list entries
	 * never share an object.
	 */
	private OutsideBean tempItem;
	
	public void initGrids(){
		returnLayout = (RelativeLayout)findViewById(R.id.side_return);
		returnLayout.setOnClickListener(this);
		foodGrid = (GridView)findViewById(R.id.outside_one);
		foodItems = new ArrayList<OutsideBean>();
		foodGrid.setAdapter(new SideTypeAdapter(this,getFoodItems(),"red"));
		foodGrid.setOnItemClickListener(new FoodItemClickListener(this));
		hotelGrid = (GridView)findViewById(R.id.outside_two);
		hotelItems = new ArrayList<OutsideBean>();
		hotelGrid.setAdapter(new SideTypeAdapter(this,getHotelItems(),"blue"));
		hotelGrid.setOnItemClickListener(new HotelItemClickListener(this));
		entertainmentGrid = (GridView)findViewById(R.id.outside_three);
		entertainmentItems = new ArrayList<OutsideBean>();
		entertainmentGrid.setAdapter(new SideTypeAdapter(this,getEntertainmentItems(),"pide"));
		entertainmentGrid.setOnItemClickListener(new EntertainmentItemClickListener(this));
		bankGrid = (GridView)findViewById(R.id.outside_four);
		bankItems = new ArrayList<OutsideBean>();
		bankGrid.setAdapter(new SideTypeAdapter(this,getBankItems(),"green"));
		bankGrid.setOnItemClickListener(new BankItemClickListener(this));
	}
	
	public void addItem(String name,String id,ArrayList<OutsideBean> items){
		tempItem = new OutsideBean();
		tempItem.name = name;
		tempItem.id = id;
		items.add(tempItem);
	}
	
	/**
	 * Appends to foodItems on every call, so a second call would repeat all thirteen entries;
	 * initGrids calls each get method once.
	 */
	public ArrayList<OutsideBean> getFoodItems(){
		addItem("美食", "1", foodItems);
		addItem("小吃", "2", foodItems);
		addItem("餐饮", "3", foodItems);
		addItem("自助餐", "4", foodItems);
		addItem("火锅", "5", foodItems);
		addItem("中餐", "6", foodItems);
		addItem("西餐", "7", foodItems);
		addItem("快餐", "8", foodItems);
		addItem("面包", "9", foodItems);
		addItem("自助餐", "10", foodItems);
		addItem("烧烤", "11", foodItems);
		addItem("肯德基", "12", foodItems);
		addItem("麦当劳", "13", foodItems);
		return foodItems;
	}
	
	public ArrayList<OutsideBean> getHotelItems(){
		addItem("酒店", "1", hotelItems);
		addItem("旅社", "2", hotelItems);
		addItem("星级酒店", "3", hotelItems);
		addItem("宾馆", "4", hotelItems);
		return hotelItems;
	}
	
	public ArrayList<OutsideBean> getEntertainmentItems(){
		addItem("娱乐", "1", entertainmentItems);
		addItem("网吧", "2", entertainmentItems);
		addItem("电影院", "3", entertainmentItems);
		addItem("酒吧", "4", entertainmentItems);
		addItem("洗浴", "4", entertainmentItems);
		addItem("KTV", "4", entertainmentItems);
		return entertainmentItems;
	}
	
	public ArrayList<OutsideBean> getBankItems(){
		addItem("银行", "1", bankItems);
		addItem("中国银行", "2", bankItems);
		addItem("工商银行", "3", bankItems);
		addItem("农业银行", "4", bankItems);
		// Ids restart at 1 with ATM, so ids in this list are unique only within each group of
		// four; ATM shares id 1 with 银行.
		addItem("ATM", "1", bankItems);
		addItem("建设银行", "2", bankItems);
		addItem("交通银行", "3", bankItems);
		addItem("邮政储蓄", "4", bankItems);
		return bankItems;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.side_return:
			// Undoes the addActivity registration made in onCreate before closing.
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.outside_type);
		MyApplication.create(this).addActivity(this);
		// Runs after setContentView because its findViewById lookups need the inflated
		// outside_type layout.
		initGrids();
	}
}
