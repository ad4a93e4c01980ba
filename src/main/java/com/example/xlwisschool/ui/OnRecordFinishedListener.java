/*
 * Called by RecordButton with the path of a recording kept after stopping.
 */
package com.example.xlwisschool.ui;

public interface OnRecordFinishedListener {
    public abstract void onFinished(String filePath);
}
