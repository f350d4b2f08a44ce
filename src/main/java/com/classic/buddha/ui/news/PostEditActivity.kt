/*
 * Screen for composing a post of one of three kinds, chosen by the "TYPE" intent extra. Kind 2
 * shows the user's name, avatar and a single video picker. Kind 3 and every other value show a
 * grid of up to nine images plus a title field. Media picked in the gallery comes back through
 * onActivityResult and is stored in mediaList. The post button either uploads that list through
 * the presenter or, when it is empty, goes straight to getUploadResult. getUploadResult joins the
 * URLs and sends a PostReleaseReq, and getPostReleaseResult closes the screen on success.
 */
package com.classic.buddha.ui.news

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.blankj.utilcode.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.aibw.present.PostEditAP
import com.classic.buddha.ui.news.adapters.PostEditImageAdapter
import com.classic.buddha.ui.news.model.PostReleaseReq
import com.classic.buddha.ui.widget.ImageItemDecoration
import com.classic.buddha.utils.PictureFileUtil
import com.classic.buddha.utils.SharePreferceUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class PostEditActivity : XActivity<PostEditAP>() {
    /**
     * Set from the "TYPE" extra in initData. It picks the layout branch, the gallery request code
     * and the argument order used to build PostReleaseReq.
     */
    var mType = 0  //1 普通贴子，2 视频， 3 AI鱼
    override fun getLayoutId(): Int {
        // Turns off top padding and switches to full screen before the layout id is handed back.
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        return R.layout.activity_post_edit
    }

    override fun newP(): PostEditAP {
        return PostEditAP();
    }

    lateinit var mAdapter: PostEditImageAdapter
    /**
     * Holds what gets uploaded. For image posts it mirrors the adapter's full data; for kind 2 it
     * holds at most the one chosen video.
     */
    val mediaList: MutableList<LocalMedia> = mutableListOf()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        findViewById<EditText>(R.id.etPostTitle)
            .setHint(App.getInstance().loaclLanguage.post_title)
        findViewById<EditText>(R.id.etPostIdea)
            .setHint(App.getInstance().loaclLanguage.post_say_something)
        // A missing extra gives -1, which falls into the plain-post branch below.
        mType = intent.getIntExtra("TYPE",-1)
        XLog.d("type = $mType")
        when(mType){
            2->{
                findViewById<LinearLayout>(R.id.ll_head).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvPostImage).visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_video).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etPostTitle).visibility = View.GONE
                findViewById<TextView>(R.id.tv_post_user).text = SharePreferceUtils.getString("USER_NAME")
                ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"),findViewById(R.id.iv_post_head),null)

            }
            3->{ //ai鱼
                findViewById<LinearLayout>(R.id.ll_head).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvPostImage).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_video).visibility = View.GONE
                findViewById<EditText>(R.id.etPostTitle).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnPost).text = App.getInstance().loaclLanguage.post_ai_news
            }
            else->{ //普通贴
                findViewById<LinearLayout>(R.id.ll_head).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvPostImage).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_video).visibility = View.GONE
                findViewById<EditText>(R.id.etPostTitle).visibility = View.VISIBLE
            }
        }
        // Runs after the when block, so this decides the final button text: post_ai_news for kind
        // 3 and post_new for every other kind.
        findViewById<Button>(R.id.btnPost)
            .text = if (mType == 3) App.getInstance().loaclLanguage.post_ai_news else App.getInstance().loaclLanguage.post_new
        findViewById<EditText>(R.id.etPostTitle)
            .setHint(App.getInstance().loaclLanguage.post_title)
        findViewById<EditText>(R.id.etPostIdea)
            .setHint(App.getInstance().loaclLanguage.post_say_something)
        findViewById<Button>(R.id.btnPost).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_video).setOnClickListener(this)

        // The 9 passed here matches the 9 - data.size limit used when opening the gallery for
        // images.
        mAdapter = PostEditImageAdapter(9)
        // Only the no-argument click does anything: it goes through the permission check and opens
        // the gallery. Item and position clicks are ignored.
        mAdapter.setListener(object : SimpleListener<LocalMedia>() {
            override fun onClick() {
                checkCAMERAPermission()
            }

            override fun onClick(item: LocalMedia) {
            }

            override fun onClick(position: Int) {
            }
        })
        findViewById<RecyclerView>(R.id.rvPostImage).addItemDecoration(
            ImageItemDecoration(10)
        )
        findViewById<RecyclerView>(R.id.rvPostImage).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvPostImage).adapter = mAdapter
        // The play icon stays hidden until a video has been picked in onActivityResult.
        findViewById<ImageView>(R.id.iv_play_icon).visibility = View.GONE
    }

    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when (v?.id) {
            R.id.ivHeadBack -> {
                finish()
            }
            R.id.fl_video -> {
                checkCAMERAPermission()
            }
            // The loading dialog is shown first. With no media the upload is skipped, and the post
            // is sent with an empty URL list.
            R.id.btnPost -> { //发布按钮
                showProgressDialog(App.getInstance().localLanguageBean.global_loading)
                if (mediaList.isEmpty()) {
                    getUploadResult(arrayListOf())
                } else {
                    p.uploadFile(mediaList,mType)
                }

            }
        }
    }


    /**
     * Opens the gallery directly only if camera, read-storage and write-storage permissions are
     * all granted. Otherwise it requests all three and opens the gallery only when they are
     * granted; a denial does nothing. Kind 2 uses request code 1111 with a limit of 1. Other kinds
     * use code 0 with the remaining slots, for example 4 images already chosen gives a limit of 5.
     */
    private fun checkCAMERAPermission() {
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
            && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            if(mType == 2){
                PictureFileUtil.openGalleryPic(context,1111,1)
            }else {
                PictureFileUtil.openGalleryPic(context, 0, 9 - mAdapter.data.size)
            }

        } else {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
                if (it) {
                    if (mType == 2) {
                        PictureFileUtil.openGalleryPic(context, 1111, 1)
                    } else {
                        PictureFileUtil.openGalleryPic(context, 0, 9 - mAdapter.data.size)
                    }
                }
            }
        }


    }


    /**
     * Request code 0 appends the new picks to the adapter and rebuilds mediaList from all adapter
     * data, so earlier picks are kept. Code 1111 replaces mediaList with the new selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 0) {
                var selectList = PictureSelector.obtainMultipleResult(data)
                mAdapter.addData(selectList)
                mediaList.clear()
                mediaList.addAll(mAdapter.data)
            }else if(requestCode == 1111){
                var selectList = PictureSelector.obtainMultipleResult(data)
                mediaList.clear()
                // An empty video selection leaves mediaList cleared and the old cover image
                // unchanged.
                if(selectList.size!=0) {
                    mediaList.addAll(selectList)
                    val videoPath:String = selectList[0].realPath     //获取视频路径
                    val mediaMetadataRetriever = MediaMetadataRetriever()           //新建获取视频的MediaMetadataRetriever对象
                    XLog.e("获取视频路径成功 :$videoPath")
                    mediaMetadataRetriever.setDataSource(videoPath)                 //传入视频路径
                    // frameAtTime with no time argument supplies the cover frame. The retriever is
                    // released straight after, before the bitmap is shown.
                    val bitmap =
                        mediaMetadataRetriever.frameAtTime
                    mediaMetadataRetriever.release()                                //释放
                    findViewById<ImageView>(R.id.iv_cover).setImageBitmap(bitmap)

                    findViewById<ImageView>(R.id.iv_play_icon).visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * A false result leaves the screen open.
     */
    fun getPostReleaseResult(success: Boolean) {
        if (success) {
            finish()
        }
    }

    /**
     * Joins the URLs with commas and drops the trailing comma. For example ["a","b"] becomes
     * "a,b", and an empty list becomes "".
     */
    fun getUploadResult(urlList: List<String>) {
        urlList.apply {
            val sb = StringBuilder()
            for (information in urlList) {
                sb.append(information+",")
            }
            if(sb.isNotEmpty()) {
                sb.delete(sb.length - 1, sb.length)
            }
            var req:PostReleaseReq
            // For kind 2 the request gets the etPostIdea text first, an empty second value, the
            // etPostTitle text third (that field is hidden in this mode), and the joined URLs
            // fifth. Other kinds pass the idea text, then the joined URLs, then the title.
            if(mType == 2){
                val etTitle = findViewById<EditText>(R.id.etPostIdea).text.toString()
                val etDetail = findViewById<EditText>(R.id.etPostTitle).text.toString()
                req = PostReleaseReq(etTitle,"",etDetail,mType,sb.toString())
            }else{
                val etTitle = findViewById<EditText>(R.id.etPostIdea).text.toString()
                val etDetail = sb.toString()
                val postTitle = findViewById<EditText>(R.id.etPostTitle).text.toString()
                req = PostReleaseReq(etTitle,etDetail, postTitle,mType)
            }
            p.postRelease(req)
        }
    }

    /**
     * Hides the loading indicator and shows the failure toast. The screen stays open, so the user
     * can press post again.
     */
    fun getUploadFailed() {
        dismissLoading()
        ToastUtils.showShort(App.getInstance().loaclLanguage.global_fail)
    }
}
