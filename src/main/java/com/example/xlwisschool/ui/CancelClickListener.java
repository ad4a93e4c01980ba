/*
 * Handles the download dialog's cancel button by clearing the shared downloadEnabled flag, then
 * dismissing the owner's dialog.
 */
package com.example.xlwisschool.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    CancelClickListener(DownloadDialog downloadDialog) {
        owner = downloadDialog;
    }

    @Override
    public void onClick(View v) {
        DownloadDialog.downloadEnabled = false;
        owner.dialog.dismiss();
    }
}
