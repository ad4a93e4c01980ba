/*
 * Handles the download dialog's hide button by dismissing the owner's dialog, leaving
 * downloadEnabled unchanged.
 */
package com.example.xlwisschool.ui;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    HideClickListener(DownloadDialog downloadDialog) {
        owner = downloadDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
