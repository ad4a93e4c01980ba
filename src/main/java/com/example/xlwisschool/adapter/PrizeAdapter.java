/*
 * Lists exchangeable prizes with their name, needed points and thumbnail, and starts an exchange
 * when a row's button is tapped. The tap reaches exchange through PrizeChangeListener. exchange
 * builds the request from the saved user id and the prize id, then runs a ChangePrizeTask that
 * copies pendingPrize in its constructor.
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
import com.example.xlwisschool.util.PrefUtil;

import java.util.List;

public class PrizeAdapter extends BaseAdapter {

	private Context context;
	List<PrizeBean>  items;
	private PrizeBean current;
	
    PrizeHolder holder = null;
    
    private ImageLoader imageLoader;
    
    /**
     * Written by exchange and read by the ChangePrizeTask constructor, both on the UI thread; each
     * task keeps its own reference to the bean.
     */
    PrizeBean pendingPrize;
    
    
    public PrizeAdapter(Context con,List<PrizeBean> items) {
		this.context = con;
		this.items = items;
		imageLoader = new ImageLoader(con);
	}
    
    /**
     * The request is kept in pendingPrize, and the background task takes it when it is made. A
     * second tap replaces it only for its own task.
     */
    public void exchange(String prizeId){
    	// Each call makes a new bean, so a later tap never changes the object an earlier task
    	// already holds.
    	pendingPrize = new PrizeBean();
    	
    	pendingPrize.userid = PrefUtil.getInstance(context).getUserId();
    	pendingPrize.id = prizeId;    	
    	
    	// The string argument reaches doInBackground, but sendChange does not use it.
    	new ChangePrizeTask(PrizeAdapter.this).execute("");
    }
    
    
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.prize_item, null);
            holder = new PrizeHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (PrizeHolder) convertView.getTag();
            convertView.setTag(holder);

        }

        current = items.get(position);
        if (current  != null) {
            holder.name.setText(current.goods_name);
            holder.point.setText(current.needs_point);
            
            // A null or empty thumb shows the user icon, so a recycled row without a thumbnail
            // does not keep the earlier picture.
            if(current.thumb != null && !current.thumb.equals("")){
            	imageLoader.display(current.thumb, holder.image);
            }
            else{
            	holder.image.setImageResource(R.drawable.user_icon);
            }
            // The listener keeps this row's position, so a tap exchanges the prize the row shows
            // now.
            holder.changeButton.setOnClickListener(new PrizeChangeListener(this,position));
        }

        return convertView;
    }
}
