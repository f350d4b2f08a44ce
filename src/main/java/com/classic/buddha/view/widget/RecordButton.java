/*
 * Turns a button into a hold-to-talk recorder. A touch-down saves the button text and starts a
 * MediaRecorder writing AAC into an MPEG-4 file in the cache, and moves update the cancel flag and
 * the tip. Release goes to finishRecord or cancelRecord, and a gesture cancel goes to
 * cancelRecord. Both end in stopRecording, which stops, frees and nulls the recorder, restores the
 * text and hides the tip dialog. A null recorder means nothing is recording, and the move and end
 * paths check it first. So a recorder that failed to start, or one the time limit already ended,
 * is ignored.
 */
package com.classic.buddha.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.classic.buddha.global.App;
import com.classic.buddha.model.LocalLanguageBean;

import java.io.File;

/**
 * Hold to talk: pressing starts recording from the microphone into a new file, releasing sends
 * it to the OnFinishedRecordListener, sliding up before releasing throws it away. Recordings
 * shorter than a second are dropped; at one minute the recording ends by itself.
 */
public class RecordButton extends AppCompatButton {
    private static final int MIN_INTERVAL_TIME = 1000;
    private static final int MAX_INTERVAL_TIME = 60 * 1000;

    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    private String audioPath;
    private long startTime;
    private boolean cancel;
    private CharSequence idleText;
    private Dialog recordDialog;
    private TextView recordTip;
    /**
     * Posted for MAX_INTERVAL_TIME after each successful start and removed in stopRecording, so it
     * fires only when the finger is still down after a minute.
     */
    private final Runnable maxTimeRunnable = this::finishRecord;

    public interface OnFinishedRecordListener {
        /**
         * time is the length in whole seconds.
         */
        void onFinishedRecord(String audioPath, int time);
    }

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The text is saved before startRecording replaces it, so stopRecording can put it
                // back.
                idleText = getText();
                setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Moving the finger above the button marks the recording for cancelling.
                    boolean up = event.getY() < -getHeight() / 2f;
                    if (up != cancel) {
                        cancel = up;
                        showState();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (cancel) {
                    cancelRecord();
                } else {
                    finishRecord();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                cancelRecord();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache is used then.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        audioPath = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        cancel = false;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // No microphone or no RECORD_AUDIO permission.
            e.printStackTrace();
            // Clearing the recorder leaves the rest of the gesture nothing to stop, since move, up
            // and cancel all check for null.
            recorder.release();
            recorder = null;
            return;
        }
        startTime = System.currentTimeMillis();
        showState();
        postDelayed(maxTimeRunnable, MAX_INTERVAL_TIME);
    }

    private void finishRecord() {
        if (recorder == null) {
            return;
        }
        // The length is taken before stopping. A release 2,999 ms after start reports 2 seconds to
        // the listener, while 999 ms is under the minimum and the file is deleted.
        long length = System.currentTimeMillis() - startTime;
        boolean stopped = stopRecording();
        // A failed stop also deletes the file, since it holds no usable audio.
        if (!stopped || length < MIN_INTERVAL_TIME) {
            new File(audioPath).delete();
            return;
        }
        if (finishedListener != null) {
            finishedListener.onFinishedRecord(audioPath, (int) (length / 1000));
        }
    }

    private void cancelRecord() {
        if (recorder == null) {
            return;
        }
        stopRecording();
        new File(audioPath).delete();
    }

    /**
     * Stops and frees the recorder; false when nothing usable was recorded.
     */
    private boolean stopRecording() {
        // Removing the timer first keeps a pending timeout from ending the next recording.
        removeCallbacks(maxTimeRunnable);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        setText(idleText);
        if (recordDialog != null) {
            // The dialog is only dismissed, not dropped, so showState reuses it for the next
            // recording.
            recordDialog.dismiss();
        }
        return stopped;
    }

    private void showState() {
        LocalLanguageBean language = App.getInstance().getLoaclLanguage();
        // The button and the tip share the cancel string. Otherwise the button shows
        // chat_audio_release_send and the tip shows chat_audio_slide_cancel_send.
        setText(cancel ? language.chat_audio_release_cancel_send : language.chat_audio_release_send);
        // The tip view and its dialog are built once, on the first showState, and kept for later
        // recordings.
        if (recordDialog == null) {
            recordTip = new TextView(getContext());
            // 20 dp in pixels is the padding on every side and, halved, the corner radius of the
            // background.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            recordTip.setPadding(padding, padding, padding, padding);
            recordTip.setGravity(Gravity.CENTER);
            recordTip.setTextColor(Color.WHITE);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#99000000"));
            background.setCornerRadius(padding / 2f);
            recordTip.setBackground(background);
            recordDialog = new Dialog(getContext());
            recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            recordDialog.setContentView(recordTip);
            if (recordDialog.getWindow() != null) {
                recordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The finger stays on the button, so the tip window takes no touches or focus.
                recordDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        recordTip.setText(cancel ? language.chat_audio_release_cancel_send : language.chat_audio_slide_cancel_send);
        if (!recordDialog.isShowing()) {
            recordDialog.show();
        }
    }
}
