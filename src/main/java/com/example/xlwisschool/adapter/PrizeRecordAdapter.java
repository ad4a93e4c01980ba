/*
 * Lists prizes already exchanged, showing each PrizeBean's name, points and thumbnail in a reused
 * PrizeRecordHolder. It inflates its own record layout and sets no click handling on the rows.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

public class PrizeRecordAdapter extends BaseAdapter {

	private Context context;
	private List<PrizeBean>  items;
	private PrizeBean current;
	
    PrizeRecordHolder holder = null;
    
    private ImageLoader imageLoader;
    
    public PrizeRecordAdapter(Context con,List<PrizeBean> items) {
		this.context = con;
		this.items = items;
		imageLoader = new ImageLoader(con);
	}
    
    public int getCount() {
        // A null list is treated as zero rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.prize_record_item, null);
            holder = new PrizeRecordHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (PrizeRecordHolder) convertView.getTag();
            convertView.setTag(holder);

        }

        current = items.get(position);
        // A null item leaves the recycled row's old texts and image in place.
        if (current  != null) {
            holder.name.setText(current.goods_name);
            holder.point.setText(current.needs_point);
            // A thumbnail URL is loaded through the ImageLoader. A null or empty one falls back to
            // the user icon, so a recycled row without a thumbnail does not show the earlier
            // prize's picture.
            if(current.thumb != null && !current.thumb.equals("")){
            	imageLoader.display(current.thumb, holder.image);
            }
            else{
            	holder.image.setImageResource(R.drawable.user_icon);
            }
        }

        return convertView;
    }
}
