/*
 * Reuses PhotoPickListener's camera and album choices for UserSayActivity, with iconSize as the
 * crop size.
 */
package com.example.xlwisschool.activity;

/**
 * The photo source dialog of UserSayActivity, over its photoFile and iconSize.
 */
class PhotoPickerListener extends PhotoPickListener {

	PhotoPickerListener(UserSayActivity userSayActivity) {
		super(userSayActivity, userSayActivity.photoFile, userSayActivity.iconSize);
	}
}
