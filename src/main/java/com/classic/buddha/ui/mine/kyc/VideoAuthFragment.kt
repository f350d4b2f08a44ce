/*
 * Records a short video with camera id CAMERA_FACING_FRONT and passes the file to the shared view
 * model for upload. Once the preview surface exists and changes, the camera is previewed, unlocked
 * and handed to a MediaRecorder. A Handler runnable then counts maxSec down once per second on
 * screen. At zero it stops the recorder, releases the camera, extracts the first frame and calls
 * uploadFile. The auth result LiveData then moves the host activity to step 4. mStartedFlag keeps
 * start and stop from running twice, and the two release flags record what onDestroyView still has
 * to free.
 */
package com.classic.buddha.ui.mine.kyc

import android.hardware.Camera
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import cn.droidlover.xdroidmvp.log.XLog
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.databinding.ActivityVideoRecBinding
import java.io.File
import java.util.Calendar

class VideoAuthFragment : BaseFragment<ActivityVideoRecBinding>() {
    private val TAG: String = "VideoRecordActivity"

    /**
     * Assigned only in surfaceCreated. If Camera.open throws, it stays uninitialized, which is why
     * surfaceChanged and onDestroyView check isInitialized.
     */
    private lateinit var mCamera: Camera

    private lateinit var mRecorder: MediaRecorder

    private var mSurfaceHolder: SurfaceHolder? = null
    private lateinit var videoPath: String
    private var dirPath: String? = null
    private var imgPath: String? = null

    /**
     * True from startRecord until stopRecord. stopRecorUploadFile only proceeds while it is false.
     */
    private var mStartedFlag = false

    private var startTime: Long = 0
    private var stopTime: Long = 0

    private var mMediaPlayer: MediaPlayer? = null
    private var mPlayFlag = false

    /**
     * Countdown value shown in tv_Time, reset to 3 by each startRecord.
     */
    private var maxSec = 3

    override fun businessLogic(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int = R.layout.activity_video_rec

    override fun init(savedInstanceState: Bundle?) {
        initCamera()
    }

    override fun initListener() {
        // Cancels any pending countdown tick so that no stop and upload fire after leaving this
        // step.
        mViewBind.inTitle.ivHeadBack.setOnClickListener {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }
            dismissLoadingDialog()
            (requireActivity() as IdentityAuthHomeActivity).switchFragment(1)
        }
        // Observed with viewLifecycleOwner, so it stops delivering once the view is destroyed. The
        // result arrives after the uploadFile call made when the countdown ends.
        mViewModel.authResultLive.observe(viewLifecycleOwner, {
            dismissLoadingDialog()
            (requireActivity() as IdentityAuthHomeActivity).switchFragment(4, it.data!!)
        })
    }

    /**
     * Scoped to the activity, so personPath, guohuiPath and passportPath are the values set on the
     * same view model before this step.
     */
    val mViewModel by activityViewModels<IdentityViewModel>()

    private fun initCamera() {
        mMediaPlayer = MediaPlayer()
        val mSurfaceview = requireView().findViewById<SurfaceView>(R.id.mSurfaceview)
        val surfaceHolder = mSurfaceview.holder
        surfaceHolder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    mSurfaceHolder = holder
                    // A RuntimeException from opening or preview setup is caught here, and
                    // recording then never starts.
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    mCamera?.setDisplayOrientation(90)
                    mCamera?.setPreviewDisplay(holder)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                mSurfaceHolder = holder
                if (!::mCamera.isInitialized) return
                mCamera.startPreview()
                mCamera.cancelAutoFocus()
                // Unlocking lets MediaRecorder.setCamera take the camera. stopRecord calls lock()
                // before release to take it back.
                mCamera.unlock()
                startRecord()
                cameraReleaseEnable = true
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Only the countdown is cancelled here. The recorder and camera are freed in
                // stopRecord or onDestroyView.
                handler.removeCallbacks(runnable)
            }
        })
    }

    private var recorderReleaseEnable = false
    private var cameraReleaseEnable = true

    private fun startRecord() {
        // maxSec is reset even when recording has already started, so a repeat call restarts the
        // visible count without starting a second recorder.
        maxSec = 3
        if (mStartedFlag) return
        mStartedFlag = true

        // A zero delay runs the first tick on the next pass of the main loop, which immediately
        // shows 2.
        handler.postDelayed(runnable, 0)
        //开始录制
        recorderReleaseEnable = true
        mRecorder = MediaRecorder()
        mRecorder.reset()
        mRecorder.setCamera(mCamera)
        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        // MediaRecorder requires this order: sources, then output format, then encoders and video
        // settings, then output file, prepare and start.
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)

        //输出格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)


        mRecorder.setVideoSize(640, 480)
        mRecorder.setVideoFrameRate(30)
        // 3 × 1024 × 1024 = 3,145,728 bits per second.
        mRecorder.setVideoEncodingBitRate(3 * 1024 * 1024)//码率
        mRecorder.setOrientationHint(90)


        //set maximum duration 视频时间
        mRecorder.setMaxDuration(30000)
        //保存视频路径地址
        videoPath = requireContext().getExternalFilesDir("verify")!!.path + File.separator + "VideoRecorder"
        val file = File(videoPath)
        if (!file.exists()) {
            file.mkdir()
        }
        dirPath = file.absolutePath
        // Resolves to <app external files>/verify/VideoRecorder/<getDate()>.mp4.
        videoPath = file.absolutePath + "/" + getDate() + ".mp4"
        Log.d(TAG, "文件路径： $videoPath")
        mRecorder.setOutputFile(videoPath)
        mRecorder.prepare()
        mRecorder.start()
        startTime = System.currentTimeMillis()
    }

    private fun stopRecord() {

        if (!mStartedFlag) {
            return
        }
        mStartedFlag = false
        handler.removeCallbacks(runnable)
        stopTime = System.currentTimeMillis()
        // Keeps at least 1100 ms between start and stop. For example, stopping 400 ms after start
        // sleeps 1100 − 400 = 700 ms on the calling thread before mRecorder.stop().
        if (stopTime - startTime < 1100) {
            Thread.sleep(startTime + 1100 - stopTime)
        }

        mRecorder.stop()
        mRecorder.reset()
        mRecorder.release()
        recorderReleaseEnable = false
        // Retakes the camera from the recorder before stopping preview and releasing it.
        mCamera.lock()
        mCamera.stopPreview()
        mCamera.release()
        cameraReleaseEnable = false
    }

    private fun stopRecorUploadFile() {
        if (!mStartedFlag) {
            // The callback receives the extracted first-frame File. The upload itself sends
            // videoPath.
            MediaUtils.getImageForVideo(videoPath) {
                XLog.e(TAG, "获取到了第一帧")
                imgPath = it.absolutePath
                showLoadingDialog()
                mViewModel.uploadFile(mViewModel.personPath,mViewModel.guohuiPath,mViewModel.passportPath,videoPath)
            }

        }
    }

    //设置定时器
    var handler = Handler()
    /**
     * With maxSec = 3, ticks show 2, 1 and then 0, about 2 seconds after the first tick. At 0 the
     * runnable is not reposted, and recording stops and upload begins.
     */
    var runnable = object : Runnable {
        override fun run() {
            // handler自带方法实现定时器

            maxSec--
            requireView().findViewById<TextView>(R.id.tv_Time).text = "$maxSec"
            if (maxSec > 0) {
                handler.postDelayed(this, 1000)
            } else {
                stopRecord()
                stopRecorUploadFile()
                val endTime = System.currentTimeMillis()
            }
        }
    }

    //视频文件命名
    fun getDate(): String {
        // Concatenates year, month + 1, day, 12-hour-clock hour, minute and second with no padding
        // or separators.
        val ca = Calendar.getInstance()
        val year = ca.get(Calendar.YEAR)
        val month = ca.get(Calendar.MONTH)
        val day = ca.get(Calendar.DAY_OF_MONTH)
        val minute = ca.get(Calendar.MINUTE)
        val hour = ca.get(Calendar.HOUR)
        val second = ca.get(Calendar.SECOND)
        return "" + year + (month + 1) + day + hour + minute + second
    }

    override fun onStop() {
        super.onStop()
        dismissLoadingDialog()
        // Stopping here frees the recorder and camera; surfaceChanged starts a new recording
        // when the view comes back.
        stopRecord()
        if (handler != null) {
            handler.removeCallbacks(runnable)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        mMediaPlayer?.release()
        mMediaPlayer = null
        // Still true only when startRecord ran without a later stopRecord.
        if (recorderReleaseEnable) {
            mRecorder.release()
        }
        // The isInitialized check matters because cameraReleaseEnable starts as true before any
        // camera has been opened.
        if (cameraReleaseEnable && ::mCamera.isInitialized) {
            mCamera.stopPreview()
            mCamera.release()
        }
    }

}
