/*
 * Request parameter type for a complaint post that only holds its posting screen.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.RequestPara;

/**
 * 发布吐槽信息实体生成
 */
class TuckRequestPara extends RequestPara<String> {

	final UserTuckActivity activity;

	TuckRequestPara(UserTuckActivity userTuckActivity) {
		activity = userTuckActivity;
	}

}
