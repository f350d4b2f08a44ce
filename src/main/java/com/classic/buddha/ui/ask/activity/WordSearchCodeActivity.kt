/*
 * Runs a live back-camera scanner. Once CameraX binds a preview and image capture, a timer takes a
 * JPEG every two seconds, compresses it into the cache directory and passes it to the presenter
 * for a directory scan. The isAutoCaptureEnabled flag lets only one frame be in flight at a time;
 * the public result callbacks, the result dialog and onResume clear it so scanning resumes. A
 * result with characters opens one reused dialog, or refreshes it. Its choices either broadcast
 * the picked text over the event bus or open the learning screen, and both then close this screen.
 */
package com.classic.buddha.ui.ask.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.animation.LinearInterpolator

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.classic.buddha.R
import com.classic.buddha.dialog.UIWordSearchCodeDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.ask.present.WordSearchCodeAP
import com.classic.buddha.ui.library.activity.LearnActivity
import com.classic.buddha.ui.library.model.DirectoryLearnData
import com.google.common.util.concurrent.ListenableFuture
import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor

import kotlinx.android.synthetic.main.activity_word_code.*

import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors

class WordSearchCodeActivity : XActivity<WordSearchCodeAP>() {
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var camera: Camera? = null
    private lateinit var imageCapture: ImageCapture
    private val animationDuration: Long = 2000
    /**
     * The Timer's own thread runs takePhoto, off the main thread. It is cancelled in onDestroy.
     */
    var timer = Timer()
    private var mHandler = Handler()
    /**
     * Busy flag, true while a compressed frame is being scanned or a result dialog is showing.
     * While it is set, new frames are dropped instead of uploaded.
     */
    private var isAutoCaptureEnabled = false
    private var codeDialog: UIWordSearchCodeDialog? = null
    private var scanAnimator: ValueAnimator? = null
    /**
     * Kept so that each new compressed image replaces, and deletes, the previous one in the cache
     * directory.
     */
    private var lastScanFile: File? = null

    override fun getLayoutId(): Int = R.layout.activity_word_code


    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)
        uiTitle.rightContentVisbile = false
        uiTitle.backImageView = R.mipmap.ic_back_black
        uiTitle.backGroundColor = Color.parseColor("#ffffff")
        uiTitle.backImageVisiale = true
        uiTitle.titleText =
            App.getInstance().loaclLanguage.ask_scan_select_search_result
        uiTitle.setOnBackImageClickListener { finish() }
        startCamera()
    }

    private fun startCamera() {
        preview()
        // The 600 ms delay gives the asynchronous provider time to bind. If a shot runs before
        // that, takePhoto returns at its isInitialized guard until imageCapture exists.
        mHandler.postDelayed({ initCamera() }, 600)
        startScanningAnimation()
    }

    override fun newP(): WordSearchCodeAP = WordSearchCodeAP()

    private fun startScanningAnimation() {
        // The line sweeps from 0 down to the screen height minus 8dp and back, 2000 ms per
        // direction. It repeats until cancelled in onDestroy.
        val animator = ValueAnimator.ofInt(0, screenHeight - resources.getDimensionPixelSize(R.dimen.dimen_8dp))
        animator.interpolator = LinearInterpolator()
        animator.duration = animationDuration
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            mScanningLineView.setLinePosition(progress)
        }
        animator.start()
        scanAnimator = animator
    }

    private fun preview() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future has completed, so get()
        // returns without waiting.
        cameraProviderFuture.addListener(Runnable {
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(this))
    }

    //Binding Camera Preview, ImageCapture to CameraProvider, Back Camera
    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        preview.setSurfaceProvider(surfaceView.surfaceProvider)
        // Rotation is read from the preview view's display when binding happens, so captured
        // images follow that orientation.
        imageCapture = ImageCapture.Builder()
            .setTargetRotation(surfaceView.display.rotation)
            .build()
        // Binding to this activity's lifecycle lets CameraX stop the preview and capture use cases
        // when the activity is destroyed.
        camera = cameraProvider.bindToLifecycle(
            (this as LifecycleOwner),
            cameraSelector,
            imageCapture,
            preview
        )
    }

    // Capture a picture every 2 seconds
    private fun initCamera() {
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                takePhoto()
            }
        }
        // The first shot runs at 0 ms and then every 2000 ms. If a run is delayed,
        // scheduleAtFixedRate runs the missed ones in quick succession.
        timer.scheduleAtFixedRate(timerTask, 0, 2000)
    }

    private fun takePhoto() {
        if (!::imageCapture.isInitialized) return
        // Each shot gets its own temp file, which both callbacks delete once they are done.
        val photoFile = File.createTempFile("scanresult", ".jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // Each shot gets a fresh single-thread executor. It receives the callback and is shut down
        // when the callback finishes.
        val executor = Executors.newSingleThreadExecutor()
        imageCapture.takePicture(outputFileOptions,
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Only a frame saved while idle is compressed and sent. Frames saved while a
                    // scan is pending are simply deleted.
                    if (!isAutoCaptureEnabled) {
                        isAutoCaptureEnabled = true
                        try {
                            val imageFile: File? = PictureCompressor.with(context)
                                .savePath(context.getCacheDir().getAbsolutePath())
                                .load(photoFile)
                                .get()
                            // If compression gives null, nothing is sent and the flag
                            // stays set until one of those resets clears it.
                            imageFile?.let {
                                // The comparison keeps the file just produced from being deleted
                                // if the compressor returns the same File as last time.
                                if (lastScanFile != it) lastScanFile?.delete()
                                lastScanFile = it
                                p.getWordDirectoryScan(it)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Clearing the flag after a compression failure lets the next timer
                            // shot try again.
                            isAutoCaptureEnabled = false
                        }
                    }
                    photoFile.delete()
                    executor.shutdown()
                }

                override fun onError(error: ImageCaptureException) {
                    photoFile.delete()
                    executor.shutdown()
                }

            })
    }

    fun getWordOCRFile() {
        // Resets the busy flag so that the next timer frame is sent for scanning.
        isAutoCaptureEnabled = false
    }

    fun getWordDirectoryScanSuccess(datas: DirectoryLearnData) {
        // A null charList means nothing was recognised, so scanning resumes. Otherwise the flag
        // stays set while the dialog is shown.
        if (datas.charList != null) {
            initCodeDialog(datas)
        } else {
            isAutoCaptureEnabled = false
        }
    }

    fun getDirectoryLearnListSuccess(datas: DirectoryLearnData) {
        // An empty row list is ignored, and the dialog keeps its current content.
        if (datas.overAllDirs.rows.size != 0) codeDialog!!.updateData(datas)
    }

    private fun initCodeDialog(result: DirectoryLearnData) {
        // Only the first result creates and shows the dialog; later results refresh the same
        // instance.
        if (null == codeDialog) {
            codeDialog = UIWordSearchCodeDialog(context)
            codeDialog?.updateData(result)
            codeDialog?.show()
        } else {
            codeDialog?.updateData(result)
        }
        codeDialog?.setOnKeyBackListener(false)
        // The listener is set again on every result and replaces the previous one.
        codeDialog?.setOnSimpleListener(object : SimpleListener<String>(){
            override fun onClick(content: String) {
                // Closing the dialog resumes scanning. It also drops the reference, so the next
                // result builds and shows a new dialog.
                isAutoCaptureEnabled = false
                codeDialog = null
                super.onClick()
            }

            override fun onClick(content: String, type: String) {
                super.onClick()
                if (!TextUtils.isEmpty(content)) {
                    // The picked text is broadcast under this tag before the screen closes.
                    // Nothing happens when the text is empty.
                    EventBusUtils.sendEvent(EventBusModel().apply {
                        tag = "WORD_SEARCH_SCODE"
                        msg = content
                    })
                    finish()
                }
            }

            override fun onClick(directoryId: String, articleCode: String, postion: Int) {
                super.onClick()
                if (!TextUtils.isEmpty(directoryId)) {
                    // Opens the learning screen with the directory id and article code, only when
                    // the id is non-empty, and then closes this screen.
                    Router.newIntent(context)
                        .to(LearnActivity::class.java)
                        .putString("ID", directoryId)
                        .putString("IDS", articleCode)
                        .launch()
                    finish()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Scanning restarts unless a result dialog is still open.
        if (codeDialog == null) isAutoCaptureEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending initCamera post, so no capture timer is scheduled after destruction.
        mHandler.removeCallbacksAndMessages(null)
        scanAnimator?.cancel()
        timer.cancel()
    }
}
