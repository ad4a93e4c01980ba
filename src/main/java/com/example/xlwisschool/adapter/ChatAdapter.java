/*
 * Builds the rows of a chat list from ChatInfo items, reusing one ChatHolder per row view. Each
 * row shows text, a voice button or a picture, depending on the item's status. Its avatar comes
 * from the head image URL, the shared SelfActivity bitmap or a default icon. A click on the voice
 * button goes to ChatPlayListener, which reads this adapter's items list by position.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.SelfActivity;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

	/**
	 * These fields are package-visible because ChatPlayListener reads them to find an item's audio
	 * path and start playback.
	 */
	Context context;
	List<ChatInfo> items;
	ChatInfo current;
	private Bitmap bitmap;
	private ImageLoader imageLoader;
	
	private boolean visibleFlag = false;
	
    ChatHolder holder = null;
    
    public ChatAdapter(Context con,List<ChatInfo> items) {
		this.context = con;
		this.items = items;
		imageLoader = new ImageLoader(con);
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

    /**
     * A new row is inflated and tagged with its holder, and a recycled row gets its holder back
     * from the tag. Each status branch sets all three content views, so a reused row keeps nothing
     * from its last status. An unknown status changes none of them.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_item, null);
            holder = new ChatHolder(this,convertView);
            convertView.setTag(holder);

        } else {
            holder = (ChatHolder) convertView.getTag();
            convertView.setTag(holder);

        }

        current = items.get(position);
        if (current  != null) {
        	if(current.status.equals("0")){//文字
        		holder.message.setVisibility(View.VISIBLE);
        		holder.voicePlay.setVisibility(View.GONE);
        		holder.image.setVisibility(View.GONE); 
        		
        		if(current.content != null){
        			holder.message.setText(current.content.toString());
        		}
        	}
        	else if(current.status.equals("1")){//音频
        		holder.message.setVisibility(View.GONE);
        		holder.voicePlay.setVisibility(View.VISIBLE);
        		holder.image.setVisibility(View.GONE);
        		
        		// Each bind creates a listener that keeps this row's position, so a recycled view
        		// plays the item it now shows.
        		holder.voicePlay.setOnClickListener(new ChatPlayListener(this,position));	
        		
        	}
        	else if(current.status.equals("2")){//图片
        		holder.message.setVisibility(View.GONE);
        		holder.voicePlay.setVisibility(View.GONE);
        		holder.image.setVisibility(View.VISIBLE);
        		
        		// "1" decodes a local file straight into a bitmap, "0" loads the path through the
        		// ImageLoader, and any other value leaves the image as it was.
        		if(current.selfImag.equals("1")){
        			bitmap = BitmapFactory.decodeFile(current.path);
        			holder.image.setImageBitmap(bitmap);
        		}
        		else if(current.selfImag.equals("0")){
        			imageLoader.display(current.path, holder.image);
        		}
        	}
        	
        	// With no head image, the avatar falls back first to SelfActivity's static current
        	// bitmap and then to the built-in user icon.
        	if(current.head_img != null && !current.head_img.equals("")){
        		imageLoader.display(current.head_img, holder.avatar);
        	}
        	else{
        		if(SelfActivity.currentBitmap != null){
        			holder.avatar.setImageBitmap(SelfActivity.currentBitmap);
        		}
        		else{
        			holder.avatar.setImageResource(R.drawable.user_icon);
        		}        		
        	}
        }
        return convertView;
    }
}
