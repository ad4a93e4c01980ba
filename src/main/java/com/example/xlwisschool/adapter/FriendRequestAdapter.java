/*
 * Shows incoming friend requests with avatar, name, school and accept/refuse labels, reusing rows
 * through FriendRequestViewHolder tags. Each bind fills the row from the GroupAndChildBean at that
 * position and records it in the holder, so the next bind can tell whether the row was moved to
 * another request.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

public class FriendRequestAdapter extends BaseAdapter {

	private Context context;
	private List<GroupAndChildBean> requests;
	GroupAndChildBean currentItem;
	private ImageLoader imageLoader;
	FriendRequestViewHolder holder;

	public FriendRequestAdapter(Context context,
			List<GroupAndChildBean> requests) {
		super();
		this.context = context;
		this.requests = requests;
	}

	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int position) {
		return requests.get(position);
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
					R.layout.friend_request_item, null);

			holder = new FriendRequestViewHolder(this, convertView);

			convertView.setTag(holder);
		} else {

			// A reused row carries the holder, and with it the request it last showed, in its tag.
			holder = (FriendRequestViewHolder) convertView.getTag();

			convertView.setTag(holder);
		}
		// The loader is created here on every bind; the constructor leaves the field unset.
		imageLoader = new ImageLoader(context);
		currentItem = requests.get(position);
		if (currentItem != null) {

			// Without an image URL the avatar is chosen by the sex field: "男" gives the boy
			// picture, "女" the girl picture, and any other value the generic icon.
			if (currentItem.moreinfo.head_image != null
					&& !currentItem.moreinfo.head_image.equals("")) {
				imageLoader.display(currentItem.moreinfo.head_image,
						holder.avatarView);
			} else {
				if (currentItem.moreinfo.sex.equals("男")) {
					holder.avatarView.setImageResource(R.drawable.boy);
				}
				else if (currentItem.moreinfo.sex.equals("女")) {
					holder.avatarView.setImageResource(R.drawable.girl);
				}else{
					holder.avatarView.setImageResource(R.drawable.user_icon);
				}
			}

			// Status "2" marks a refused request: the accept label changes and refuse is hidden.
			// Other statuses give a row recycled from another request both views back as a new
			// row shows them; a row bound again to its own request keeps what the screen set.
			if (currentItem.request_status.equals("2")) {
				holder.acceptView.setText("已拒绝");
				holder.refuseView.setVisibility(View.GONE);
			} else if (holder.request != currentItem) {
				holder.acceptView.setText("接受");
				holder.refuseView.setVisibility(View.VISIBLE);
			}
			// Recorded after the status check, which compares against the request the row held
			// before this bind.
			holder.request = currentItem;

			holder.nameView.setText(currentItem.moreinfo.name);
			holder.schoolView.setText(currentItem.moreinfo.shool);
		}

		return convertView;
	}
}
