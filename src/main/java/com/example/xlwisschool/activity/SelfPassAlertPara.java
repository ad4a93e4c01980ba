/*
 * Extends AlertPara with a final reference to the UserPassActivity passed to the constructor; all
 * other fields come from AlertPara.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.AlertPara;

/**
 * 密码修改请求实体生成
 */
class SelfPassAlertPara extends AlertPara {

	/**
	 * Same shape as PassAlertPara; only the owning activity is added.
	 */
	final UserPassActivity activity;

	SelfPassAlertPara(UserPassActivity userPassActivity) {
		activity = userPassActivity;
	}

}
