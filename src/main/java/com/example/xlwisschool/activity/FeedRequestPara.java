/*
 * Request parameter type for feedback that only holds the feedback screen it belongs to.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.RequestPara;

/**
 * 意见反馈请求实体生成
 */
class FeedRequestPara extends RequestPara<String> {

	final UserFeedActivity activity;

	FeedRequestPara(UserFeedActivity userFeedActivity) {
		activity = userFeedActivity;
	}

}
