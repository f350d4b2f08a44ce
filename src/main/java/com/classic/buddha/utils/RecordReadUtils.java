/*
 * Records microphone audio with MediaRecorder into one fixed file under the app's files directory,
 * through a lazily created shared instance. initStartRecord sets up a Handler, notes the start
 * time and starts recording. finishRecord stops the recorder, reads the file's length with
 * MediaPlayer and reports the path and whole seconds to the listener. cancelRecord stops recording
 * and deletes the file. stopRecording is the common teardown: it ends the decibel thread if one is
 * set and releases the recorder. The nested thread polls the amplitude every 200 ms, posts level
 * messages to the Handler, and finishes the recording after 20 seconds.
 */
package com.classic.buddha.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import cn.droidlover.xdroidmvp.BaseApplication;

import java.io.File;

public class RecordReadUtils {
    private MediaRecorder mRecorder;
    private ObtainDecibelThread mThread;
    private Handler volumeHandler;
    private float y;
    /**
     * Every recording writes to this same path, so each new recording replaces the previous file.
     */
    private String mFile = BaseApplication.getContext().getFilesDir() + "/voice_read_word.mp3";
    private OnStartFinishedRecordListener finishedListener;// 录音完成的回调
    private int MIN_INTERVAL_TIME = 100;// 允许的最小录音长度

    private int MAX_INTERVAL_TIME = 60 * 1000;// 允许的最大录音长度
    private static RecordReadUtils mInstance;
    /**
     * initStartRecord sets this start time, and the polling thread reads it for its 20-second
     * limit.
     */
    private static long startTime;
    /**
     * This flag guards the single retry in startRecording after prepare or start fails.
     */
    private boolean mRetrying;

    private RecordReadUtils() {
    }

    public interface OnStartFinishedRecordListener {
        void onStartRecord();

        void onFinishedRecord(String audioPath, int recordTime);
    }

    /**
     * The first call creates the instance inside the class lock; once the field is set, the same
     * instance is returned.
     */
    public static RecordReadUtils getInstance() {
        if (mInstance == null) {
            synchronized (RecordReadUtils.class) {
                mInstance = new RecordReadUtils();
            }
        }
        return mInstance;
    }

    public void setOnFinishedRecordListener(OnStartFinishedRecordListener listener) {
        finishedListener = listener;
    }

    /**
     * 初始化定义
     */
    public void init() {
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one, such as the main thread.
        volumeHandler = new Handler() {
            public void handleMessage(Message msg) {
                // Only -100 causes work: stopRecording then runs on the Handler's thread.
                if (msg.what == -100) {
                    // 关闭线程的回调
                    stopRecording();
                } else {
                    // 音量等级消息，暂不处理
                }
            }

            ;
        };
    }

    /**
     * 初始化开始录音设备
     */
    public void initStartRecord() {
        init();
        // The start time is taken before startRecording, so the 20-second limit also counts
        // recorder setup.
        startTime = System.currentTimeMillis();
        startRecording();// 加载流程 1

    }

    /**
     * 录音结束
     */
    public void finishRecord() {
        // Stopping first finishes writing the file, so MediaPlayer reads a complete recording.
        stopRecording();// 加载流程 2
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(mFile);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The player is released even when setDataSource or prepare throws.
            mediaPlayer.release();
        }
        if (finishedListener != null) {
            // The duration is in milliseconds and is cut to whole seconds, e.g. 2500 ms gives 2.
            // If prepare failed, the duration is reported as 0.
            finishedListener.onFinishedRecord(mFile, duration / 1000);
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        stopRecording();
        // 删除录音文件
        File file = new File(mFile);
        // The result of delete is ignored, so a missing file is not treated as an error.
        file.delete();
    }

    /**
     * 点击录音时开始录音
     */
    private void startRecording() {
        // An existing recorder is reset to idle so it can be configured again. MediaRecorder needs
        // the source, format, encoder and file set in the order below before prepare.
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        } else {//重置  录音设备    流程 3
            mRecorder.reset();
        }
        // 设置音频源为麦克风
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置输出格式为默认格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        // 设置音频编码方式为AMR-NB
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 设置输出进行存储的文件
        mRecorder.setOutputFile(mFile);
        try {
            // 准备
            mRecorder.prepare();
            // 开始录音
            mRecorder.start();
            if (finishedListener != null) {
                // onStartRecord fires only after start succeeds.
                finishedListener.onStartRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // On failure the recorder is dropped and startRecording runs once more with a new one.
            // mRetrying stops the nested call from retrying again, so at most two attempts are
            // made, and a second failure leaves mRecorder null.
            mRecorder.release();
            mRecorder = null;
            if (!mRetrying) {
                mRetrying = true;
                startRecording();
                mRetrying = false;
            }
        }
    }

    /**
     * 录音停止
     */
    public void stopRecording() {
        // When neither a thread nor a recorder exists this does nothing, so a second call has no
        // effect.
        if (mThread != null) {
            mThread.exit();//流程 4
            mThread = null;
        }
        if (mRecorder != null) {
            // stop throws a RuntimeException when no valid audio was captured, for example when it
            // is called right after start. The exception is logged and teardown continues.
            try {
                // 停止录音
                mRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // 重置
            mRecorder.reset();
            // 释放资源
            mRecorder.release();
            //闭麦克风
            mRecorder = null;
        }
    }

    private class ObtainDecibelThread extends Thread {

        /**
         * The field is volatile so that a call to exit() from another thread is seen on the loop's
         * next check.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {
            // 开始循环获取分贝大小
            while (running) {
                if (mRecorder == null || !running) {
                    break;
                }
                int x = mRecorder.getMaxAmplitude();
                // For example, an amplitude of 9000 gives level 15 and f 3, so message 3 is sent.
                // Amplitudes below 600 give level 0 and send no level message, and any f of 7 or
                // more sends 7.
                int level = x / 600; // 获取分贝等级
                if (level != 0 && y >= 0) {
                    // 将分贝值氛围7份 设置在0~7内
                    int f = level / 5;
                    if (f == 0) {
                        volumeHandler.sendEmptyMessage(0);
                    } else if (f == 1) {
                        volumeHandler.sendEmptyMessage(1);
                    } else if (f == 2) {
                        volumeHandler.sendEmptyMessage(2);
                    } else if (f == 3) {
                        volumeHandler.sendEmptyMessage(3);
                    } else if (f == 4) {
                        volumeHandler.sendEmptyMessage(4);
                    } else if (f == 5) {
                        volumeHandler.sendEmptyMessage(5);
                    } else if (f == 6) {
                        volumeHandler.sendEmptyMessage(6);
                    } else {
                        volumeHandler.sendEmptyMessage(7);
                    }
                }
                // -1 is sent on every pass, whether or not a level message was sent.
                volumeHandler.sendEmptyMessage(-1);
                long currentTime = System.currentTimeMillis();
                // Once more than 20 seconds have passed since startTime, this thread calls
                // finishRecord itself, so the listener runs on this thread. finishRecord nulls
                // mRecorder, and the next pass then breaks out of the loop.
                if (currentTime - startTime > 20 * 1000) {
                    finishRecord();
                }
                try {
                    // The thread polls about five times a second.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
