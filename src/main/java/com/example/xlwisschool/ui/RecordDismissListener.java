/*
 * Releases the RecordButton's recorder and sampling thread whenever its recording dialog is
 * dismissed, whatever path dismissed it.
 */
package com.example.xlwisschool.ui;

import android.content.DialogInterface;

class RecordDismissListener implements DialogInterface.OnDismissListener {
    final RecordButton button;

    RecordDismissListener(RecordButton recordButton) {
        button = recordButton;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        button.releaseRecorder();
    }
}
