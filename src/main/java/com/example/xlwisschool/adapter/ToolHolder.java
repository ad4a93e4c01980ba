/*
 * Keeps a tool cell's name text and icon image, found when ToolAdapter inflates the cell so later
 * binds reuse them without new lookups.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ToolHolder {

    final ToolAdapter adapter;
    TextView name;
    ImageView icon;

    public ToolHolder(ToolAdapter adapter, View view) {
        this.adapter = adapter;
        name = (TextView) view.findViewById(R.id.tool_name);
        icon = (ImageView) view.findViewById(R.id.tool_icon);
    }
}
