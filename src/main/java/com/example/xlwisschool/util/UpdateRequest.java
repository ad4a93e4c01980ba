/*
 * A string request parameter that also keeps the AppUpdater it was built for.
 */
package com.example.xlwisschool.util;

import com.example.xlwisschool.model.input.RequestPara;

class UpdateRequest extends RequestPara<String> {
	final AppUpdater updater;
	
	UpdateRequest(AppUpdater updater) {
		this.updater = updater;
	}
}
