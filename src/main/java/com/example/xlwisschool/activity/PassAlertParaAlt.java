package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.AlertPara;

/**
 * 密码修改请求实体生成
 */
class PassAlertParaAlt extends AlertPara {

	/**
	 * Same shape as PassAlertPara; only the owning activity is added.
	 */
	final UserPassActivity activity;

	PassAlertParaAlt(UserPassActivity userPassActivity) {
		activity = userPassActivity;
	}

}
