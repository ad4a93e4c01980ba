/*
 * Reacts to a category tab selection by loading that category's page into the activity's WebView.
 * It records the position in the static pageIndex, toasts the category name and refreshes the
 * title adapter. It then builds a CousultInfo holding the category id and a fixed id of "7",
 * serializes it to JSON, URL-encodes it and passes it as the p query value of a bundled asset
 * page. position must be a valid index into titleList.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.adapter.PositionListener;
import com.example.xlwisschool.web.LoadingWebChromeClient;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.input.CousultInfo;

import java.net.URLEncoder;

class SecondSlidItemSelectListener implements PositionListener {
	final SecondSlidActivity activity;

	SecondSlidItemSelectListener(SecondSlidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int position) {
		SecondSlidActivity.pageIndex = position;
		String name = activity.titleList.get(position).name;
		String id = activity.titleList.get(position)._id;
		ToastUtil.show(name);
		activity.titleAdapter.notifyDataSetChanged();
		activity.consultInfo = new CousultInfo();
		activity.consultInfo.catid = id;
		activity.consultInfo.id = "7";
		String formParams = JsonUtil.toJson(activity.consultInfo);
		activity.webView.removeAllViews();
		activity.webView.setWebChromeClient(new LoadingWebChromeClient(
				activity.loadingView));
		// Encoding the JSON lets its braces, quotes and colons travel as percent escapes inside a
		// single query value. The one-argument form uses the platform default charset.
		activity.encodedParams = URLEncoder.encode(formParams);
		activity.webView.loadUrl("file:///android_asset/www/mrzx.html?p="
				+ activity.encodedParams);
	}
}
