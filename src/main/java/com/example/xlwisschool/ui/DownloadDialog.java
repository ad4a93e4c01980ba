/*
 * Shows a download progress dialog from the version_download layout that a touch outside cannot
 * close, and exposes its progress bar and dialog to callers. show must run first: it inflates and
 * shows the dialog, then bindViews finds the bar and wires up the hide and cancel buttons.
 */
package com.example.xlwisschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.xlwisschool.R;

public class DownloadDialog {

    View contentView;
    private Context context;

    private Button hideButton;
    private Button cancelButton;

    public ProgressBar progressBar;
    public Dialog dialog;
    /**
     * Static, so every instance shares it; the cancel button sets it false.
     */
    public static boolean downloadEnabled = true;

    public DownloadDialog(Context context) {
        this.context = context;
    }

    public void show() {
        contentView = LayoutInflater.from(context).inflate(R.layout.version_download, null);
        dialog = new Dialog(context, R.style.dialog);
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(contentView, pp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // bindViews reads contentView, so it can run only after the layout is inflated.
        bindViews();
    }

    public void bindViews() {
        progressBar = (ProgressBar) contentView.findViewById(R.id.new_downlaod_bar);

        hideButton = (Button) contentView.findViewById(R.id.new_download_hind);
        hideButton.setOnClickListener(new HideClickListener(this));

        cancelButton = (Button) contentView.findViewById(R.id.new_download_cansle);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Does nothing before show, because dialog is set only there.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
