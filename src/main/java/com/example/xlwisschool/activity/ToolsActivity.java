/*
 * Shows a grid of fixed web tools, each with a label, a drawable icon and a web address, and
 * handles the back control. buildToolList appends sixteen entries through addTool into toolList in
 * display order and hands that same list to ToolAdapter, while taps on grid items go to
 * ToolsItemClickListener, which is given the activity. toolList must exist before buildToolList
 * runs, which initViews ensures by creating it first.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ToolAdapter;
import com.example.xlwisschool.bean.ToolsBean;

import java.util.ArrayList;

public class ToolsActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout returnLayout;
	private GridView gridView;
	
	Intent intent;
	/**
	 * Scratch reference only: each addTool call creates a new bean, so list entries never share an
	 * object.
	 */
	private ToolsBean tool;
	ArrayList<ToolsBean> toolList;
	
	
	public void initViews(){
		returnLayout = (RelativeLayout) findViewById(R.id.tool_return);
		returnLayout.setOnClickListener(this);
		
		gridView = (GridView) findViewById(R.id.tool_grid);
		// Must come before buildToolList, which appends into this list.
		toolList = new ArrayList<ToolsBean>();
		gridView.setAdapter(new ToolAdapter(this, buildToolList()));
		gridView.setOnItemClickListener(new ToolsItemClickListener(this));
	}
	
	
	/**
	 * Appends with no duplicate check; the insertion order is the grid position.
	 */
	public void addTool(String name,int icon,String url){
		tool = new ToolsBean();
		tool.name = name;
		tool.icon = icon;
		tool.url = url;
		toolList.add(tool);
	}
	
	
	/**
	 * Returns the toolList field itself rather than a new list, so calling it a second time would
	 * append sixteen more entries and give thirty-two.
	 */
	public ArrayList<ToolsBean> buildToolList(){
		addTool("成语大全", R.drawable.search_one, "http://www.hydcd.com/show/chengyudaquan.htm");
		addTool("英文名大全", R.drawable.search_two, "http://ename.dict.cn/list/female");
		addTool("花语大全", R.drawable.search_three, "http://www.douban.com/group/topic/9360903/");
		addTool("电子地图", R.drawable.search_four, "http://ditu.cncn.com/");
		addTool("菜谱大全", R.drawable.search_five, "http://www.chinacaipu.com/");
		addTool("天气预报", R.drawable.search_six, "http://www.weather.com.cn/html/weather/101250101.shtml");
		addTool("免费算命", R.drawable.search_seven, "http://life.httpcn.com/sm.asp");
		addTool("星座运势", R.drawable.search_eignt, " http://www.xingzuowu.com/astro/");
		addTool("周公解梦", R.drawable.search_nine, "http://zhougongjiemeng.1518.com/");
		addTool("在线签名设计", R.drawable.search_ten, "http://www.uustv.com/");
		addTool("话费充值查询", R.drawable.search_eleven, "http://qianbao.baidu.com/hd/huafei");
		addTool("快递查询", R.drawable.search_twelve, "http://www.kuaidi100.com/");	
		addTool("火车票查询", R.drawable.search_thirteen, "http://www.12306.cn/mormhweb/");
		addTool("航班查询", R.drawable.search_fourteen, "http://flight.qunar.com/status/alphlet_order.jsp?ex_track=bd_aladding_flightsk_title");
		addTool("汽车票查询", R.drawable.search_fifteen, "http://www.checi.org/");
		addTool("姓名测试", R.drawable.search_sixteen, "http://www.sheup.com/xingming_dafen.php");
		return toolList;
	}
	
	
	@Override
	public void onClick(View view) {
		// Only the back control is handled here, since grid item taps go through the item click
		// listener.
		switch(view.getId()){
		case R.id.tool_return:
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
		setContentView(R.layout.tools);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

}
