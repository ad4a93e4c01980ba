/*
 * Lists point records from PrizeInfo items through reused PointHolders. Each row shows the prize
 * name and its input time, and the first row is marked with the orange background.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.PrizeInfo;

import java.util.List;

public class PointAdapter extends BaseAdapter {

	private Context context;
	private List<PrizeInfo> items;
	
	private PrizeInfo current;
	
    PointHolder holder = null;
    
    public PointAdapter(Context con,List<PrizeInfo> items) {
		this.context = con;
		this.items = items;
	}
    
    public int getCount() {
        // A null list counts as zero rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.myself_point_item, null);
            holder = new PointHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (PointHolder) convertView.getTag();
            convertView.setTag(holder);

        }

        // Only non-null items are bound, so a null item leaves the recycled row's last texts
        // showing.
        current = items.get(position);
        if (current  != null) {
            holder.operationText.setText(current.prize_name);
            holder.timeText.setText(current.inputtime);
        }
        
        // Only the first row is given the orange background; a recycled row loses it.
        if(position == 0){
        	convertView.setBackgroundResource(R.color.main_orange);
        }
        else{
        	// Passing 0 to setBackgroundResource removes the background altogether rather than
        	// choosing a colour.
        	convertView.setBackgroundResource(0);
        }
        return convertView;
    }
}
