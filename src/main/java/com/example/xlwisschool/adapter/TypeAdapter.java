/*
 * Shows a fixed array of names as a list, one type_item row per entry, reused through a
 * TypeHolder. The array length sets the row count, and getItem returns the raw string at that
 * index.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;

public class TypeAdapter extends BaseAdapter {

	private Context context;
	private String[] names;
	
	TypeHolder holder = null;
	
	public TypeAdapter(Context con, String[] names) {
		this.context = con;
		this.names = names;
	}
	
    public int getCount() {
        return names.length;
    }

    public Object getItem(int position) {
        return names[position];
    }

    public long getItemId(int position) {
        // The id is just the index, so ids stay stable only while the array is unchanged.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.type_item, null);
            holder = new TypeHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (TypeHolder) convertView.getTag();
            convertView.setTag(holder);

        }

        // A null entry skips setText, so a recycled row keeps the text it showed before.
        if (names[position]  != null) {
            holder.name.setText(names[position].toString());
        }
     
        return convertView;
    }
}
