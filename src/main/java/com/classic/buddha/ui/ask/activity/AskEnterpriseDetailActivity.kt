/*
 * Shows the detail page for one AskEnterpriseInfo passed in the intent under "Data", and lets the
 * user follow or unfollow it. initData decodes the entry's bwcode into a WordDetail and hands that
 * object to the HTML view, the two social-network grids and the image and video banners.
 * initBanner and initBannerVideo must create the adapters before initImageOrVideo fills them. A
 * follow click records the target state in followed; userFollowSuccess later copies it into
 * wordInfo and the button text. The video player taken from the banner is paused and all videos
 * are released when the screen pauses or is destroyed.
 */
package com.classic.buddha.ui.ask.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.blankj.utilcode.util.DeviceUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.ask.adapter.NetWorkAdapter
import com.classic.buddha.ui.ask.model.AskEnterpriseInfo
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.ask.model.WordDetail
import com.classic.buddha.ui.ask.present.AskEnterpriseDetailAP
import com.classic.buddha.ui.widget.AlphaPageTransformerNew
import com.classic.buddha.ui.widget.BannerVideoModel
import com.classic.buddha.ui.widget.ImageAdapter
import com.classic.buddha.ui.widget.ImageHolder
import com.classic.buddha.ui.widget.ImageVideoAdapter
import com.classic.buddha.utils.GZipUtil
import com.classic.buddha.view.PetGSYVideoPlayer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

import kotlinx.android.synthetic.main.activity_enterprise_detail.*

class AskEnterpriseDetailActivity : XActivity<AskEnterpriseDetailAP>(), View.OnClickListener {
    // Starts empty and nothing in this class adds to it, so the second grid and the divider are
    // hidden and the grid gets an empty adapter.
    private var netWorkInfos = mutableListOf<NetWorkInfo>() //社交网络
    // Filled only when wordDetail.s is non-empty, by parsing it as a JSON list of NetWorkInfo.
    private var persons: List<NetWorkInfo> = arrayListOf() //社交网络
    private lateinit var wordInfo: AskEnterpriseInfo
    // The follow state that the pending request asks for. It is written in widgetClick and read in
    // userFollowSuccess, while wordInfo.followed keeps the state last confirmed.
    private var followed = false  //关注
    private val bannerList = ArrayList<String>()
    private val videoModelList = mutableListOf<BannerVideoModel>()
    private var imageAdapter: ImageAdapter? = null
    private var imageVideoAdapter: ImageVideoAdapter? = null

    override fun newP(): AskEnterpriseDetailAP {
        return AskEnterpriseDetailAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise_detail
    }

    // Captured lazily from the video banner's current view holder on the first page change, so it
    // stays null until the user swipes the video banner.
    private var player: PetGSYVideoPlayer? = null

    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)
        // The cast throws if the "Data" extra is missing or holds another type, so any caller must
        // always supply an AskEnterpriseInfo.
        wordInfo = intent.getSerializableExtra("Data") as AskEnterpriseInfo

        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageView(R.mipmap.ic_back_black)
        uiTitle.setBackGroundColor(Color.parseColor("#ffffff"))
        uiTitle.setBackImageVisiale(true)
        uiTitle.setOnBackImageClickListener { finish() }
        tvTitle.text = wordInfo.merchantName
        // The bwcode string goes through GZipUtil.GZIPToString and the result is parsed as a
        // WordDetail, which then drives every section below.
        var wordDetail = GsonUtils.getSingleBean(GZipUtil.GZIPToString(wordInfo.bwcode), WordDetail::class.java)

        // Clearing the container first leaves the new WebView as its only child.
        mParentLayout.removeAllViews()
        val webView = WebView(this)
        webView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The string in wordDetail.b is rendered as UTF-8 HTML with an empty base URL, and the
        // WebView wraps its content height.
        webView.loadDataWithBaseURL("", wordDetail.b, "text/html", "utf-8", null)
        mParentLayout.addView(webView)



        // initBanner and initBannerVideo must run before initImageOrVideo, because that method
        // dereferences imageAdapter and imageVideoAdapter with !! and would throw if they were
        // still null.
        initAdapter(wordDetail)
        initBanner()
        initBannerVideo()
        initImageOrVideo(wordDetail)

        // The button offers the opposite action: if the entry is already followed, it shows the
        // unfollow text.
        if (wordInfo.followed) {//关注
            tvFollow.text = App.getInstance().getLoaclLanguage().global_unfollow
        } else {//取消关注
            tvFollow.text = App.getInstance().getLoaclLanguage().global_follow
        }

        ivVideo.setOnClickListener(this)
        ivPicture.setOnClickListener(this)
        tvFollow.setOnClickListener(this)
    }

    //社交网络
    private fun initAdapter(wordDetail: WordDetail) {
        // If wordDetail.s is empty, the first grid is hidden and no adapter is attached to it.
        if (!TextUtils.isEmpty(wordDetail.s)) {
            persons = Gson().fromJson(wordDetail.s, object : TypeToken<List<NetWorkInfo?>?>() {}.type)
            // Five columns per row, so for example seven entries fill one full row plus two cells.
            ivNetWorkRecyclerView.layoutManager = GridLayoutManager(context, 5)
            (ivNetWorkRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val adapter = NetWorkAdapter(persons)
            ivNetWorkRecyclerView.adapter = adapter
        } else {
            ivNetWorkRecyclerView.visibility = View.GONE
        }

        // The divider hides when either list is empty, so it shows only when both grids have
        // entries.
        if (netWorkInfos.size == 0) {
            ivNetWork2RecyclerView.visibility = View.GONE
        }

        if (persons.isEmpty() || netWorkInfos.size == 0) {
            mLineNewWork.visibility = View.GONE
        }


        // The second grid is always given a layout manager and adapter, even when it was hidden
        // above.
        ivNetWork2RecyclerView.layoutManager = GridLayoutManager(context, 5)
        (ivNetWork2RecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val adapter2 = NetWorkAdapter(netWorkInfos)
        ivNetWork2RecyclerView.adapter = adapter2
    }

    // Handles clicks on the three views registered at the end of initData. The picture and video
    // cases swap which banner is visible and which tab icon and background look selected.
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.ivPicture -> {
                ll_video.visibility = View.GONE
                ll_img.visibility = View.VISIBLE
                ivVideo.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivPicture.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivVideo.setImageResource(R.mipmap.ic_word_videos)
                ivPicture.setImageResource(R.mipmap.ic_word_photo_pre)
            }
            R.id.ivVideo -> {
                ll_video.visibility = View.VISIBLE
                ll_img.visibility = View.GONE
                ivVideo.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivPicture.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivVideo.setImageResource(R.mipmap.ic_word_videos_pre)
                ivPicture.setImageResource(R.mipmap.ic_word_photo)
            }
            R.id.tvFollow -> {
                val reqBean = SearchReqBean()
                // An unfollow request carries only merchantCode, while a follow request also
                // carries bwcode. followed holds the requested state until success is reported.
                if (wordInfo.followed) {
                    followed = false
                    reqBean.merchantCode = wordInfo.merchantCode
                } else {
                    reqBean.bwcode = wordInfo.bwcode
                    reqBean.merchantCode = wordInfo.merchantCode
                    followed = true
                }
                p.userFollow(reqBean)
            }
        }
    }

    //关注回调
    fun userFollowSuccess() {
        // Applies the state chosen in widgetClick to wordInfo and the button label, then posts an
        // event tagged "FOLLOW" through EventBusUtils.
        if (followed) {
            wordInfo.followed = true
            tvFollow.text = App.getInstance().getLoaclLanguage().global_unfollow
        } else {
            wordInfo.followed = false
            tvFollow.text = App.getInstance().getLoaclLanguage().global_follow
        }
        val model = EventBusModel()
        model.tag = "FOLLOW"
        EventBusUtils.sendEvent(model)
    }

    private fun initImageOrVideo(wordDetail: WordDetail) {

        // If both the video and image strings are empty, the whole picture and video section is
        // hidden.
        if (TextUtils.isEmpty(wordDetail.v) && TextUtils.isEmpty(wordDetail.i)) {//无图片无视频
            linearPictureVideo.visibility = View.GONE
        } else {
            var visibleImageOrVideo = true
            if (!TextUtils.isEmpty(wordDetail.v)) {   //视频
                ll_video.visibility = View.VISIBLE
                ll_img.visibility = View.GONE
                val str = wordDetail.v
                // The video string is split on commas with one BannerVideoModel per piece; for
                // example "a.mp4,b.mp4" gives two models.
                val videos = str.split(",")
                for (i in videos.indices) {
                    val bannerVideoModel = BannerVideoModel()
                    bannerVideoModel.video = videos[i]
                    videoModelList.add(bannerVideoModel)
                }

                findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setDatas(videoModelList)
                imageVideoAdapter!!.notifyDataSetChanged()
                if (!TextUtils.isEmpty(wordDetail.i)) {
                    // When videos and images both exist, the video banner stays in front and the
                    // image banner is filled but hidden until the picture tab is clicked.
                    ll_img.visibility = View.GONE
                    val i = wordDetail.i
                    val split = i.split(",")
                    bannerList.addAll(split)
                    findViewById<Banner<String, ImageAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                    // Only this path clears the flag, so the bottom tab bar shows only when the
                    // entry has both videos and images.
                    visibleImageOrVideo = false
                }
            } else {
                ll_video.visibility = View.GONE
                if (!TextUtils.isEmpty(wordDetail.i)) {//图片
                    ll_img.visibility = View.VISIBLE
                    val i = wordDetail.i
                    val split = i.split(",")
                    bannerList.addAll(split)
                    findViewById<Banner<String, ImageAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                } else {
                    ll_img.visibility = View.GONE
                }
            }

            // With only videos or only images, there is nothing to switch between, so the tab bar
            // is hidden.
            if (visibleImageOrVideo) {
                linearPictureVideoBottom.visibility = View.GONE
            }
        }
    }

    // Sizes the image banner before attaching its adapter, which wraps bannerList, so items added
    // later are shown after notifyDataSetChanged.
    private fun initBanner() {
        if (DeviceUtils.isTablet()) {//平板
            val layoutParams = ll_img.layoutParams
            layoutParams.height = ScreenUtils.dp2px(260F)
            layoutParams.width = screenWidth
            ll_img.layoutParams = layoutParams
        } else {//手机
            val layoutParams = ll_img.layoutParams
            // Dividing before multiplying truncates: a screenWidth of 1080 gives 1080/20 = 54,
            // then 11 × 54 = 594 px.
            layoutParams.height = 11 * (screenWidth / 20)
            layoutParams.width = screenWidth
            ll_img.layoutParams = layoutParams
        }

        // The adapter keeps the same bannerList instance that initImageOrVideo later adds to.
        imageAdapter = ImageAdapter(bannerList, context)
        banner.addBannerLifecycleObserver(this).setAdapter(imageAdapter)
        banner.indicator = CircleIndicator(context)
        banner.setIndicatorSelectedColorRes(R.color.color_dddddd)
        banner.setIndicatorNormalColorRes(R.color.color_theme)
        banner.setIndicatorWidth(BannerUtils.dp2px(6.0f), BannerUtils.dp2px(6.0f))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setIndicatorSpace(BannerUtils.dp2px(6f))
        banner.setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6f)))
        banner.addPageTransformer(AlphaPageTransformerNew())
        //设置循环时间
        banner.setLoopTime(4000)
        //开始轮播
        banner.start()
    }

    // Sets up the video banner the same way, with a 16:9 height on tablets; for example 1080/16 =
    // 67, then × 9 = 603 px.
    private fun initBannerVideo() {
        if (DeviceUtils.isTablet()) {//平板
            val layoutParams = ll_video.layoutParams
            layoutParams.height = screenWidth / 16 * 9
            layoutParams.width = screenWidth
            ll_video.layoutParams = layoutParams
        } else {//手机
            val layoutParams = ll_video.layoutParams
            layoutParams.height = 11 * (screenWidth / 20)
            layoutParams.width = screenWidth
            ll_video.layoutParams = layoutParams
        }

        imageVideoAdapter = ImageVideoAdapter(videoModelList, context)
        banner2.addBannerLifecycleObserver(this).setAdapter(imageVideoAdapter)
        banner2.indicator = CircleIndicator(context)
        banner2.setIndicatorSelectedColorRes(R.color.color_theme)
        banner2.setIndicatorNormalColorRes(R.color.color_dddddd)
        banner2.setIndicatorWidth(BannerUtils.dp2px(6.0f), BannerUtils.dp2px(6.0f))
        banner2.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner2.setIndicatorSpace(BannerUtils.dp2px(6f))
        banner2.setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6f)))
        banner2.addPageTransformer(AlphaPageTransformerNew())
        banner2.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On the first selection, the player is taken from the adapter's current view holder,
            // but only if it is an ImageHolder. On later selections, the captured player is
            // paused, and also reset unless the new page is the first one.
            override fun onPageSelected(position: Int) {
                // This local copy shadows the field, so the null check reads a snapshot, while the
                // writes and calls below go through the activity's field.
                var player = player
                if (player == null) {
                    // 首次切换时从当前 ViewHolder 取得播放器
                    var viewHolder = banner2.getAdapter().getViewHolder()
                    if (viewHolder is ImageHolder) {
                        this@AskEnterpriseDetailActivity.player = viewHolder.player
                    }
                } else {
                    this@AskEnterpriseDetailActivity.player?.onVideoPause()
                    if (position != 0) {
                        this@AskEnterpriseDetailActivity.player?.onVideoReset()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Auto-loop is turned off, so the video banner moves only when swiped, even though a loop
        // time is set.
        banner2.isAutoLoop(false)
        banner2.setLoopTime(4000)
        //开始轮播
        banner2.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    // Pauses the captured player, if one exists, and then releases every GSY video so that
    // playback stops while the screen is not in front.
    override fun onPause() {
        super.onPause()
        player?.onVideoPause()
        GSYVideoManager.releaseAllVideos()
    }
}
