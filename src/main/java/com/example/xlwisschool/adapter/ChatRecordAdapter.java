/*
 * Lists chat history rows from ChatBean items, with each row reusing the ChatRecordHolder kept in
 * its view tag. A row with a non-empty mesay is labelled as the user's own line; otherwise it
 * shows the other party's name and yousay.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ChatBean;

import java.util.List;

public class ChatRecordAdapter extends BaseAdapter{

	private Context context;
	private List<ChatBean> items;
	
	private ChatBean current;
	
    ChatRecordHolder holder = null;
    
    public ChatRecordAdapter(Context con,List<ChatBean> items) {
		this.context = con;
		this.items = items;
	}
    
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items != null ? items.size(): 0;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chart_record_item, null);
            holder = new ChatRecordHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (ChatRecordHolder) convertView.getTag();
            convertView.setTag(holder);

        }

        // A null item leaves the recycled row's earlier texts in place.
        current = items.get(position);
        if (current  != null) {
        	// Example: mesay "hi" shows 我说: with "hi". If mesay is null or "" and fname is "Ann",
        	// the row shows "Ann说:" followed by yousay.
        	if(current.mesay != null && !current.mesay.equals("")){
        		holder.name.setText("我说:");
        		holder.content.setText(current.mesay);
        	}
        	else{
        		holder.name.setText(current.fname + "说:");
                holder.content.setText(current.yousay);
        	}
            
        }

        return convertView;
    }
}
