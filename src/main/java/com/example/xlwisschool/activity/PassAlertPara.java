/*
 * Password-change parameter type that only holds the password screen it belongs to.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.AlertPara;

/**
 * 密码修改请求父实体生成
 */
class PassAlertPara extends AlertPara {

	final UserPassActivity activity;

	PassAlertPara(UserPassActivity userPassActivity) {
		activity = userPassActivity;
	}

}
