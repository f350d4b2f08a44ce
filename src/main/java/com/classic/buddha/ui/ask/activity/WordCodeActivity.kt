/*
 * Runs a camera scan screen: a back-camera preview plays behind a scan line that moves up and down
 * without stopping, and 600 ms after start a Timer takes a still photo every 2 seconds. Each photo
 * is saved to a temp file, but only while isAutoCaptureEnabled is false is it compressed and
 * passed to p.getWordDirectoryScan; the flag then stays true so later photos are thrown away. The
 * public result methods either clear the flag to resume scanning or open and refresh
 * UIWordCodeDialog. The dialog's callbacks can resume scanning, run a text search or open
 * LearnActivity, and onDestroy stops the handler, animator and timer.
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
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.TintBar
import com.classic.buddha.R
import com.classic.buddha.dialog.UIWordCodeDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.ask.present.WordAP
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

class WordCodeActivity : XActivity<WordAP>() {
    //开启扫描动画时长
    private val animationDuration: Long = 2000L
    /**
     * Assigned in bindPreview only after the camera provider future completes, so takePhoto checks
     * isInitialized before using it.
     */
    private lateinit var imageCapture: ImageCapture
    /**
     * Made while the activity is being constructed, so it posts to that thread's looper; it only
     * carries the delayed initCamera call and is cleared in onDestroy.
     */
    private  var mHandler =  Handler()
    private  var camera: Camera? = null
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * False means the next saved photo is sent for lookup; true means a photo is being processed
     * or a result dialog is open, so new photos are deleted unused.
     */
    private var isAutoCaptureEnabled: Boolean = false   //防止多次触发
    private var codeDialog: UIWordCodeDialog? = null
    private var scanAnimator: ValueAnimator? = null
    /**
     * Compressed file most recently sent for lookup; when a different file replaces it, the old
     * one is deleted.
     */
    private var lastScanFile: File? = null
    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)
        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageView(R.mipmap.ic_back_black)
        uiTitle.setBackGroundColor(Color.parseColor("#ffffff"))
        uiTitle.setBackImageVisiale(true)
        uiTitle.setTitleText(App.getInstance().getLoaclLanguage().learn_scan_code)
        uiTitle.setOnBackImageClickListener { finish() }

        startCamera()
    }

    /**
     * Binding starts asynchronously, and capture is delayed 600 ms to give the binding time; if
     * imageCapture still isn't set, takePhoto simply returns.
     */
    private fun startCamera() {
        preview()

        mHandler.postDelayed(Runnable {
            initCamera()
        }, 600)

        startScanningAnimation() //开启扫描动画
    }

    override fun newP(): WordAP {
        return WordAP()
    }

    //扫描动画效果
    private fun startScanningAnimation() {
        //从屏幕顶部扫描到屏幕底部
        val animator = ValueAnimator.ofInt(0, screenHeight - resources.getDimensionPixelSize(R.dimen.dimen_8dp))
        animator.interpolator = LinearInterpolator()
        animator.duration = animationDuration
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener { animation ->
            val intValue = animation.animatedValue as Int
            mScanningLineView.setLinePosition(intValue)    //更新扫描线位置
        }
        animator.start()
        // Kept so onDestroy can cancel it, because an INFINITE animator would otherwise keep
        // updating the view.
        scanAnimator = animator
    }

    /**
     * 预览
     */
    private fun preview() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(Runnable {
            // The listener runs only after the future has finished, so get() returns at once here;
            // it throws if the provider failed.
            val cameraProvider = cameraProviderFuture.get()
            //系统相机预览
            bindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        preview.setSurfaceProvider(surfaceView.surfaceProvider)
        //输出到文件
        imageCapture = ImageCapture.Builder().setTargetRotation(surfaceView.display.rotation).build()
        //第一个参数是生命周期拥有者，第二个参数是摄像头选择，第三个是动态参数给定添加一个或者多个用例到生命周期中，这里和 CameraX 的生命周期绑定，可以避免我们去控制生命周期
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, preview)
    }

    private fun initCamera() {
        // Fixed rate, no initial delay, 2000 ms period; run() is called on the Timer's own thread,
        // not the main thread.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                takePhoto()
            }
        }, 0, 2 * 1000)
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        if (!::imageCapture.isInitialized) return
        // A new temp file for every tick; every callback path deletes it unless it became the
        // compressed output.
        val file = File.createTempFile("scanresult", ".jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        // A new executor for each shot, shut down in both callbacks so its thread ends.
        val executorService = Executors.newSingleThreadExecutor()
        imageCapture.takePicture(outputFileOptions, executorService, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // Only the first image saved after the flag is cleared gets compressed and sent.
                // While the flag is true, later shots every 2 s are still written to disk, then
                // deleted here.
                if (!isAutoCaptureEnabled) {
                    isAutoCaptureEnabled = true
                    try {
                        //对相片进行压缩处理
                        val zipFile = PictureCompressor.with(context).savePath(context.cacheDir.absolutePath).load(file).get()
                        if (zipFile == null) {
                            isAutoCaptureEnabled = false
                            file.delete()
                        }
                        zipFile?.let {
                            if (it != file) file.delete()
                            // Example: lastScanFile is A and the new result is B, so A is deleted
                            // and B becomes lastScanFile.
                            if (lastScanFile != it) lastScanFile?.delete()
                            lastScanFile = it
                            p.getWordDirectoryScan(it)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        isAutoCaptureEnabled = false
                        file.delete()
                    }
                } else {
                    file.delete()
                }
                executorService.shutdown()
            }

            override fun onError(error: ImageCaptureException) {
                file.delete()
                executorService.shutdown()
            }
        })
    }

    /**
     * 扫描word成功数据
     */
    fun getWordOCRFile(){
        // Clearing the flag lets the next timer shot be compressed and sent.
        isAutoCaptureEnabled = false
    }

    /**
     * 扫描word离线字典数据成功
     */
    fun getWordDirectoryScanSuccess(datas: DirectoryLearnData) {
        // No characters and a zero total count as a miss, so scanning resumes; otherwise the
        // dialog opens and the flag stays true while it is shown.
        if(datas.charList==null&&datas.overAllDirs.total == 0){
            isAutoCaptureEnabled = false
        }else{
            initCodeDialog(datas)
        }
    }

    fun getDirectoryLearnListSuccess(datas: DirectoryLearnData) {
        // Empty pages are skipped, and so are results that arrive after the dialog has closed.
        if(datas.overAllDirs.rows.size != 0){
            codeDialog?.updateData(datas)
        }
    }

    private fun initCodeDialog(result: DirectoryLearnData) {

        // The first result creates and shows the dialog; later results only replace its data.
        if(codeDialog==null){
            codeDialog = UIWordCodeDialog(context)
            codeDialog!!.updateData(result)
            codeDialog!!.show()
        }else{
            codeDialog!!.updateData(result)
        }
        // The listeners are set again on every call, so the latest callbacks always apply.
        codeDialog!!.setOnKeyBackListener(false)
        codeDialog!!.setOnSimpleListener(object : SimpleListener<String>() {
            override fun onClick(content: String) {
                // Closing clears codeDialog, so the next hit builds a new dialog and onResume may
                // restart scanning.
                isAutoCaptureEnabled = false
                codeDialog = null
                super.onClick()
            }

            override fun onClick(content: String, type: String) {
                super.onClick()
                if (!TextUtils.isEmpty(content)) {
                    showProgressDialog()
                    //词典搜索
                    p.getDirectoryList(
                        mPage,
                        content,
                        3,  //内容搜索
                        ""
                    )
                }
            }

            override fun onClick(directoryId: String, articleCode: String, postion: Int) {
                super.onClick()
                if (!TextUtils.isEmpty(directoryId)) {
                    // Passes the directory id as "ID" and the article code as "IDS", then finishes
                    // this screen so scanning stops.
                    Router.newIntent(context).to(LearnActivity::class.java).putString("ID", directoryId).putString("IDS", articleCode).launch()
                    this@WordCodeActivity.finish()
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Coming back to this screen restarts scanning unless a result dialog is still open.
        if (codeDialog == null) {
            isAutoCaptureEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        scanAnimator?.cancel()
        // Cancelling the timer stops further photos; a shot already in progress still reaches its
        // callback.
        timer!!.cancel()
    }

    /**
     * 扫描定时器
     */
     var timer:Timer = Timer()

    override fun getLayoutId(): Int {
        return R.layout.activity_word_code
    }
}
