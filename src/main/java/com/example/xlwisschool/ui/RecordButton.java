/*
 * A press-and-hold button that records microphone audio to an AMR file on external storage while a
 * dialog shows a countdown and a volume meter. Touch down opens the dialog and starts the
 * MediaRecorder, an AmplitudeThread feeding amplitudeHandler, and a one-second timer whose ticks
 * reach TickHandler. Release stops the recording, or cancels it if the finger was dragged up past
 * the cancel line. Recordings shorter than 1.5 seconds are deleted, and longer ones go to the
 * finished listener. remainingSeconds, the timer, its task and volumeBackground are static, so
 * every instance shares them.
 */
package com.example.xlwisschool.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ChatActivity;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.VibrateUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class RecordButton extends Button {
    private Dialog recordDialog;
    public MediaRecorder recorder;

    private OnRecordFinishedListener finishedListener;
    // 音量图片数组
    static int[] volumeIcons = new int[]{R.drawable.take_recoding_0,
            R.drawable.take_recoding_1, R.drawable.take_recoding_2,
            R.drawable.take_recoding_3, R.drawable.take_recoding_4,
            R.drawable.take_recoding_5};
    /**
     * Incremented before each recording, so this instance writes myrecoding1.amr, then
     * myrecoding2.amr, and so on.
     */
    private int fileIndex = 0;
    private Handler timerHandler = new TickHandler(this);

    private View dialogView;
    TextView leftText;
    ImageView timeIcon;
    static ImageView volumeBackground;
    private long startTime;

    private AmplitudeThread amplitudeThread;
    Handler amplitudeHandler;

    /**
     * Countdown shown in the dialog. 15 means idle, and the value is reset to 15 when a recording
     * is too short or is cancelled.
     */
    public static int remainingSeconds = 15;
    public static Timer recordTimer;
    public static MessageTimerTask timerTask;
    private String filePath = null;
    /**
     * True while the touch is above the cancel line; AmplitudeThread sends no volume levels then,
     * so the cancel image stays visible.
     */
    boolean inCancelZone = false;
    public static boolean isClick = true;
    private int backgroundHeight;
    Context context;
    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecordButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        amplitudeHandler = new VolumeHandler();
        RecordButton.isClick = true;
    }

    private void startRecording() {
        startTime = System.currentTimeMillis();
        recordDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
        dialogView = LayoutInflater.from(this.context).inflate(R.layout.siqing_recoder_view, null);
        volumeBackground = (ImageView) dialogView
                .findViewById(R.id.recod_background_iv);
        leftText = (TextView) dialogView.findViewById(R.id.recod_text_left);
        timeIcon = (ImageView) dialogView.findViewById(R.id.recod_time_icon);
        timeIcon.setBackgroundResource(R.drawable.time_icon);
        volumeBackground.setBackgroundResource(R.drawable.take_recoding_0);
        recordDialog.setContentView(dialogView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        // Any dismissal of the dialog releases the recorder through RecordDismissListener.
        recordDialog.setOnDismissListener(dismissListener);
        recordDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        prepareRecorder();

        recordDialog.show();
        // Any earlier timer and task are cancelled so only one countdown runs. The first tick
        // fires after 1000 ms, and tick schedules each later one.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordTimer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = MessageTimerTask.create(timerHandler);
            recordTimer.schedule(timerTask, 1000);
        } else {
            timerTask = MessageTimerTask.create(timerHandler);
            recordTimer.schedule(timerTask, 1000);
        }
    }

    /**
     * Releases before dismissing, so the dismiss listener's second release finds nothing to do.
     * The elapsed time decides the outcome: a 1200 ms press is under 1500, so the countdown is
     * stopped and reset and the file deleted, while a 2000 ms press hands the path to the
     * listener.
     */
    final void stopRecording() {
        releaseRecorder();

        if (recordDialog != null) {
            recordDialog.dismiss();
        }
        if (System.currentTimeMillis() - startTime < 1500) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            remainingSeconds = 15;
            ToastUtil.show("对不起录音时间太短！");
            new File(filePath).delete();
        } else {
            if (finishedListener != null) {
                 finishedListener.onFinished(filePath);
            }
        }
    }

    public static boolean getIsClick() {
        return isClick;
    }

    /**
     * Runs when the finger is lifted above the cancel line. It releases the recorder, stops and
     * resets the countdown, dismisses the dialog and deletes the file, and it never calls the
     * listener.
     */
    private void cancelRecording() {
        releaseRecorder();
        if (timerTask != null) {
            timerTask.cancel();
        }
        remainingSeconds = 15;
        recordDialog.dismiss();
        Log.e("-------------------eee", "取消录音");
        new File(filePath).delete();
    }

    /**
     * Builds the path from the external storage directory plus the next index, stores it in
     * ChatActivity.tempPath and copies it into filePath. It then sets up the recorder in the order
     * MediaRecorder requires: source, format, encoder, output file, prepare, start.
     */
    private void prepareRecorder() {
        ChatActivity.tempPath = Environment
                .getExternalStorageDirectory().getAbsolutePath();
        fileIndex++;
        ChatActivity.tempPath = ChatActivity.tempPath + "/myrecoding" + fileIndex + ".amr";
        updateFilePath();

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recorder.start();
        amplitudeThread = new AmplitudeThread(this);
        amplitudeThread.start();
        // Counts the first second at start, so the first tick shows 14s.
        remainingSeconds--;
    }

    /**
     * The sampling thread stops first because it reads the recorder, and it reads it only while
     * holding this button's lock. Setting both fields to null makes repeated calls do nothing. A
     * recording released before any audio was captured makes stop throw; it is released anyway.
     */
    final synchronized void releaseRecorder() {
        if (amplitudeThread != null) {
            amplitudeThread.stopSampling();
            amplitudeThread = null;
        }
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    private DialogInterface.OnDismissListener dismissListener = new RecordDismissListener(
            this);



    public void setOnFinishedRecordListener(OnRecordFinishedListener listener) {
        finishedListener = listener;
    }

    public static void setIsClick(boolean b) {
        isClick = b;
    }

    public void updateFilePath() {
        filePath = ChatActivity.tempPath;
    }


    /**
     * A TimerTask cannot be scheduled twice, so the spent task is replaced by a new one for the
     * same handler, which fires 1000 ms later; then one second is counted down.
     */
    public void tick() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = MessageTimerTask.create(timerHandler);
        }
        recordTimer.schedule(timerTask, 1000);
        remainingSeconds--;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (RecordButton.getIsClick()) {
            final int action = event.getAction();
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastUtil.show("SD卡不存在，请插入SD卡");
                return true;
            }
            // The volume image's height moves the cancel line down by that amount; 40 is used
            // before any dialog exists.
            if (volumeBackground != null) {
                backgroundHeight = volumeBackground.getHeight();
            }else{
                backgroundHeight = 40;
            }
            // Y is relative to the button, so negative values lie above it. A press starts
            // recording unless it lies more than the voice layout's height above the button.
            if (action == MotionEvent.ACTION_DOWN && event.getY() > -ChatActivity.voiceLayout.getHeight()) {
                VibrateUtil.vibrate((Activity) context, 150);
                startRecording();
                inCancelZone = false;
            }

            // The cancel line sits at minus half the screen height plus backgroundHeight. With a
            // screen height of 1920 and a height of 40 it is at -920, so a release at -500 keeps
            // the recording and a release at -1000 cancels it.
            if (action == MotionEvent.ACTION_UP && event.getY() > -(ChatActivity.screenHeight / 2)+backgroundHeight) {
                stopRecording();
                inCancelZone = false;
            }

            // Above the line the cancel image replaces the volume image, and volume updates pause.
            if (event.getY() < -(ChatActivity.screenHeight / 2)+backgroundHeight) {
                inCancelZone = true;
                volumeBackground.setBackgroundResource(R.drawable.take_recoding_cansle);
                if (event.getY() < -(ChatActivity.screenHeight / 2)+backgroundHeight && action ==MotionEvent.ACTION_UP) {
                    cancelRecording();
                    ToastUtil.show("已经取消语音！");

                }
            }

            if (event.getY() > -(ChatActivity.screenHeight / 2)+backgroundHeight) {
                inCancelZone = false;
            }
        }
        return true;
    }
}
