/*
 * Feeds a Gallery with consult category titles, each cell a quarter of the screen width wide. The
 * cell at SecondSlidActivity.pageIndex is drawn as selected, with the red rounded background and
 * white text. All other cells get a white background with black text. The id view carries each
 * item's _id next to its name.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.SecondSlidActivity;
import com.example.xlwisschool.activity.WelcomeActivity;
import com.example.xlwisschool.bean.ConsultTitleBean;

import java.util.ArrayList;

public class ConsultGalleryAdapter extends BaseAdapter {

	
	private Context context;
	private ArrayList<ConsultTitleBean> items;
	ConsultTitleBean current;
	ConsultGalleryHolder holder = null;
	
	public ConsultGalleryAdapter(Context con, ArrayList<ConsultTitleBean> items) {
		this.context = con;
		
		this.items = items;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.consult_gallery_item, null);
			holder = new ConsultGalleryHolder(this, convertView);
			// Layout params are set only on newly inflated cells, and recycled cells keep them.
			// The width is WelcomeActivity.screenWidth / 4, so a 1080-pixel screen gives 270-pixel
			// cells, about four per screen.
			convertView.setLayoutParams(new Gallery.LayoutParams(WelcomeActivity.screenWidth / 4,
					ViewGroup.LayoutParams.MATCH_PARENT));
			convertView.setTag(holder);
		} else {
			holder = (ConsultGalleryHolder) convertView.getTag();
			convertView.setTag(holder);
		}
        
        current = items.get(position);
        if (current  != null) {
            holder.name.setText(current.name);
            holder.id.setText(current._id);
        }

		// Both branches set the background and the text colour, so a recycled cell never keeps the
		// selected style. The highlight follows pageIndex only when getView runs again.
		if (position == SecondSlidActivity.pageIndex) {
			holder.name.setBackgroundResource(R.drawable.corners_red);
			holder.name.setTextColor(Color.WHITE);

		} else {
			holder.name.setBackgroundResource(R.color.white);
			holder.name.setTextColor(Color.BLACK);
		}
        
        return convertView;
    }
}
