/*
 * Lists side categories from OutsideBean items, each row showing a name and an id. Row 0 gets
 * white text on the rounded background picked by colorName, which is fixed at construction. Every
 * other row gets a grey background and black text.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.OutsideBean;

import java.util.ArrayList;

public class SideTypeAdapter extends BaseAdapter {

	Context context;
	private ArrayList<OutsideBean> items;
	OutsideBean current;
	SideTypeHolder holder = null;
	/**
	 * The matched values are "red", "blue", "pide" and "green"; any other value leaves row 0 with
	 * whatever background and text colour its view already had.
	 */
	String colorName;
	
	public SideTypeAdapter(Context con,ArrayList<OutsideBean> items, String colorName) {
		this.context = con;
		this.items = items;
		this.colorName = colorName;
	}
	
    public int getCount() {
    	return items.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.sidetype_item, null);
            holder = new SideTypeHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (SideTypeHolder) convertView.getTag();
            convertView.setTag(holder);
        }
        
        current = items.get(position);
        // A null item leaves the recycled row's old name and id showing.
        if (current  != null) {
            holder.name.setText(current.name);
            holder.id.setText(current.id);
        }
        // The highlight depends only on position, so it always marks the first row. Example: with
        // colorName "blue", row 0 gets corners_blue and white text, while row 3 gets grey
        // 0xFFEEEEEE and black text.
        if(position == 0){
        	if(colorName.equals("red")){
        		holder.name.setBackgroundResource(R.drawable.corners_red);
        		holder.name.setTextColor(Color.WHITE);
        	}
        	else if(colorName.equals("blue")){
        		holder.name.setBackgroundResource(R.drawable.corners_blue);
        		holder.name.setTextColor(Color.WHITE);
        	}
        	else if(colorName.equals("pide")){
        		holder.name.setBackgroundResource(R.drawable.corners_pide);
        		holder.name.setTextColor(Color.WHITE);
        	}
        	else if(colorName.equals("green")){
        		holder.name.setBackgroundResource(R.drawable.corners_green);
        		holder.name.setTextColor(Color.WHITE);
        	}
        }
        else{
        	// A recycled row may have shown row 0: the others get the item's grey and black back.
        	holder.name.setBackgroundColor(0xFFEEEEEE);
        	holder.name.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
