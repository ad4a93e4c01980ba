/*
 * Lists nearby users with avatar, name, school and user id, and lets each row send a friend
 * request. A tap on a row's add area runs AddFriendClickListener, which fills addFriendRequest and
 * userId here. AddFriendThread then sends that request, stores addFriendResult here and posts to
 * resultHandler, which shows the outcome.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

public class FriendNearAdapter extends BaseAdapter {

	Context context;
	List<FriendBean> friends;
	FriendBean currentFriend;
	private ImageLoader imageLoader;
	FriendNearViewHolder holder;

	/**
	 * Last request built by a tap; each AddFriendThread copies it when created, so a later tap
	 * doesn't change one already sent.
	 */
	AddFriendBean addFriendRequest;
	InvokeResult addFriendResult;
	String userId;
	
	

	public FriendNearAdapter(Context context, List<FriendBean> friends) {
		super();
		this.context = context;
		this.friends = friends;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myfriendnear_item, null);
			holder = new FriendNearViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendNearViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}

		currentFriend = friends.get(position);
		if (currentFriend != null) {
			holder.nameView.setText(currentFriend.name.toString());
			holder.schoolView.setText(currentFriend.shool);

			if (currentFriend.head_image != null
					&& !currentFriend.head_image.equals("")) {
				imageLoader.display(currentFriend.head_image, holder.avatarView);
			} else {
				holder.avatarView.setImageResource(R.drawable.user_icon);
			}

			holder.userCodeView.setText(currentFriend.userid);

			// Rebound on each getView so a recycled row posts the request for the friend now at
			// this position.
			holder.addLayout.setOnClickListener(new AddFriendClickListener(this,position));
		}

		return convertView;
	}

	/**
	 * Created during construction, so its messages are handled on the thread that built the
	 * adapter.
	 */
	Handler resultHandler=new AddFriendResultHandler(this);

}
