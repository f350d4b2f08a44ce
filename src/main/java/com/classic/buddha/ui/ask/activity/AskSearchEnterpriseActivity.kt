/*
 * Shows the details of a search result passed in through the launching intent, and lays out its
 * rich text, two grids of network entries, an image carousel and a video carousel. initData
 * decompresses the result's extra data into a WordDetail and hands it to each init step in turn.
 * The carousels must be built before initImageOrVideo runs, because that method fills the lists
 * the carousel adapters already hold and then calls notifyDataSetChanged on those adapters. Two
 * icon buttons switch between the video and image panels, and the player taken from the video
 * carousel is paused and released when the screen pauses or is destroyed.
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
import androidx.viewpager2.widget.ViewPager2

import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.blankj.utilcode.util.DeviceUtils
import com.classic.buddha.R
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.ask.adapter.NetWorkAdapter
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.classic.buddha.ui.ask.model.SearchWordResultInfo
import com.classic.buddha.ui.ask.model.WordDetail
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

class AskSearchEnterpriseActivity : XActivity<XAP>(), View.OnClickListener {

    companion object {
        fun newInstance(): AskSearchEnterpriseActivity {
            val fragment = AskSearchEnterpriseActivity()
            return fragment
        }
    }

    override fun newP(): XAP {
        return XAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise_detail
    }

    // Created by initBanner over bannerList, so images added to that list show up after
    // notifyDataSetChanged.
    private var imageAdapter: ImageAdapter? = null
    // Created by initBannerVideo over videoModelList and refreshed the same way once video entries
    // are appended.
    private var imageVideoAdapter: ImageVideoAdapter? = null
    // Stays null until the video carousel's first page selection, when it is taken from the
    // adapter's current holder if that holder is an ImageHolder.
    private var player: PetGSYVideoPlayer? = null
    private lateinit var wordInfo: SearchWordResultInfo
    // Backs the second network grid, which initAdapter hides while this list is empty.
    private var netWorkInfos: MutableList<NetWorkInfo> = ArrayList()
    private var persons: List<NetWorkInfo> = ArrayList()
    // The same list instance is shared with imageAdapter, so it must be added to in place and
    // never reassigned.
    private var bannerList: MutableList<String> = ArrayList()
    private var videoModelList: MutableList<BannerVideoModel> = mutableListOf()

    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)
        // The launching intent must carry a SearchWordResultInfo under the key "Data", or this
        // cast throws and the screen fails to open.
        wordInfo = intent.getSerializableExtra("Data") as SearchWordResultInfo
        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageView(R.mipmap.ic_back_black)
        uiTitle.setBackGroundColor(Color.parseColor("#ffffff"))
        uiTitle.setBackImageVisiale(true)
        uiTitle.setOnBackImageClickListener { finish() }
        tvTitle.text = wordInfo.title
        // extData is gzip-decompressed to a JSON string and parsed into one WordDetail, which
        // supplies every section below.
        val wordDetail =
            GsonUtils.getSingleBean(GZipUtil.GZIPToString(wordInfo.extData), WordDetail::class.java)
        // Clearing the container first leaves the new WebView as its only child.
        mParentLayout.removeAllViews()
        val webView = WebView(this)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        webView.layoutParams = params
        // The string in field b is rendered as text/html with UTF-8 encoding.
        webView.loadDataWithBaseURL("", wordDetail.b, "text/html", "utf-8", null)
        mParentLayout.addView(webView)
        // The order matters: initBanner and initBannerVideo create the adapters that
        // initImageOrVideo later dereferences with !!.
        initAdapter(wordDetail)
        initBanner()
        initBannerVideo()
        initImageOrVideo(wordDetail)
        tvFollow.visibility = View.GONE

        ivVideo.setOnClickListener(this)
        ivPicture.setOnClickListener(this)
    }

    // Fills the first grid by parsing field s as a JSON array of NetWorkInfo, with five columns
    // per row, and hides that grid when s is null or empty. The second grid is always given an
    // adapter but stays hidden while its list is empty.
    private fun initAdapter(wordDetail: WordDetail) {
        if (!TextUtils.isEmpty(wordDetail.s)) {
            persons = Gson().fromJson(
                wordDetail.s, object : TypeToken<List<NetWorkInfo>>() {}.type
            )
            ivNetWorkRecyclerView.layoutManager = GridLayoutManager(context, 5)
            (ivNetWorkRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val netWorkAdapter = NetWorkAdapter(persons)
            ivNetWorkRecyclerView.adapter = netWorkAdapter
        } else {
            ivNetWorkRecyclerView.visibility = View.GONE
        }

        if (netWorkInfos.size == 0) {
            ivNetWork2RecyclerView.visibility = View.GONE
        }

        // The divider between the grids shows only when both lists have entries; for example,
        // three parsed persons and an empty netWorkInfos hide it.
        if (persons.size == 0 || netWorkInfos.size == 0) {
            mLineNewWork.visibility = View.GONE
        }
        ivNetWork2RecyclerView.layoutManager = GridLayoutManager(context, 5)
        (ivNetWork2RecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val netWorkAdapter = NetWorkAdapter(netWorkInfos)
        ivNetWork2RecyclerView.adapter = netWorkAdapter
    }

    // Toggles between the video panel and the image panel, swapping backgrounds and icons so that
    // only the tapped button shows the selected style.
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.ivVideo -> {
                ll_video.visibility = View.VISIBLE
                ll_img.visibility = View.GONE
                ivVideo.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivPicture.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivVideo.setImageResource(R.mipmap.ic_word_videos_pre)
                ivPicture.setImageResource(R.mipmap.ic_word_photo)
            }
            R.id.ivPicture -> {
                ll_video.visibility = View.GONE
                ll_img.visibility = View.VISIBLE
                ivVideo.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivPicture.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivVideo.setImageResource(R.mipmap.ic_word_videos)
                ivPicture.setImageResource(R.mipmap.ic_word_photo_pre)
            }
        }
    }

    // Chooses which panel starts visible. With videos present, the video panel shows first, and
    // any images are loaded into the hidden image panel. With images only, the image panel shows.
    // With neither, the whole block is hidden.
    private fun initImageOrVideo(wordDetail: WordDetail) {
        if (TextUtils.isEmpty(wordDetail.v) && TextUtils.isEmpty(wordDetail.i)) {
            linearPictureVideo.visibility = View.GONE
        } else {
            var isShowPhoto = false
            if (!TextUtils.isEmpty(wordDetail.v)) {
                //banner2数据初始化
                ll_video.visibility = View.VISIBLE
                ll_img.visibility = View.GONE
                // Field v is read as a comma-separated list, so "a.mp4,b.mp4" yields two
                // BannerVideoModel entries, one per carousel page.
                val video = wordDetail.v!!.split(",")
                for (i in video.indices) {
                    val videoModel = BannerVideoModel()
                    videoModel.video = video[i]
                    videoModelList.add(videoModel)
                }
                findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setDatas(videoModelList)
                imageVideoAdapter!!.notifyDataSetChanged()
                // Only here, with both videos and images present, does isShowPhoto become true.
                // That keeps the bottom switch bar, the only way to reach the image panel,
                // visible.
                if (!TextUtils.isEmpty(wordDetail.i)) {
                    isShowPhoto = true
                    ll_img.visibility = View.GONE
                    val img = wordDetail.i!!.split(",")
                    bannerList.addAll(img)
                    findViewById<Banner<String, ImageAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                }
            } else {
                ll_video.visibility = View.GONE
                //banner数据初始化
                if (!TextUtils.isEmpty(wordDetail.i)) {
                    ll_img.visibility = View.VISIBLE
                    val img = wordDetail.i!!.split(",")
                    bannerList.addAll(img)
                    findViewById<Banner<String, ImageAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                } else {
                    ll_img.visibility = View.GONE
                }
            }
            // With just one kind of media there is nothing to switch between, so the toggle bar is
            // hidden.
            if (!isShowPhoto) {
                linearPictureVideoBottom.visibility = View.GONE
            }
        }
    }


    private fun initBanner() {


        // On phones the image panel height is screen width times 11/20 using integer division. For
        // example, 1080 / 20 = 54, and 54 * 11 = 594 px. Tablets use a fixed 260dp instead.
        if (!DeviceUtils.isTablet()) {
            var layoutParam = ll_img.layoutParams
            layoutParam.height = screenWidth / 20 * 11
            layoutParam.width = screenWidth
            ll_img.layoutParams = layoutParam
        } else {
            var layoutParam = ll_img.layoutParams
            layoutParam.height = ScreenUtils.dp2px((260.0f))
            layoutParam.width = screenWidth
            ll_img.layoutParams = layoutParam
        }
        imageAdapter = ImageAdapter(bannerList, context)
        // Registering this activity as lifecycle observer lets the carousel follow the activity's
        // lifecycle, and the image carousel auto-advances every 4000 ms once started.
        banner.addBannerLifecycleObserver(this)
            .setAdapter(imageAdapter)
            .indicator = CircleIndicator(context)
        banner.setIndicatorSelectedColorRes(R.color.color_dddddd)
        banner.setIndicatorNormalColorRes(R.color.color_theme)
        banner.setIndicatorWidth(
            BannerUtils.dp2px(6.0f),
            BannerUtils.dp2px(6.0f)
        )
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setIndicatorSpace(BannerUtils.dp2px(6.0f))
        banner.setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6.0f)))
        banner.addPageTransformer(AlphaPageTransformerNew() as ViewPager2.PageTransformer)
        banner.setLoopTime(4000)
        banner.start()

    }

    private fun initBannerVideo() {
        // On tablets the video panel is 16:9 with integer truncation: 1080 / 16 = 67, and 67 * 9 =
        // 603 px. Phones use the same 11/20 ratio as the image panel.
        if (!DeviceUtils.isTablet()) {
            var layoutParam = ll_video.layoutParams
            layoutParam.height = screenWidth / 20 * 11
            layoutParam.width = screenWidth
            ll_video.layoutParams = layoutParam
        } else {
            var layoutParam = ll_video.layoutParams
            layoutParam.height = screenWidth / 16 * 9
            layoutParam.width = screenWidth
            ll_video.layoutParams = layoutParam
        }
        imageVideoAdapter = ImageVideoAdapter(videoModelList, context)
        banner2.addBannerLifecycleObserver(this)
            .setAdapter(imageVideoAdapter)
            .indicator = CircleIndicator(context)
        banner2.setIndicatorSelectedColorRes(R.color.color_theme)
        banner2.setIndicatorNormalColorRes(R.color.color_dddddd)
        banner2.setIndicatorWidth(
            BannerUtils.dp2px(6.0f),
            BannerUtils.dp2px(6.0f)
        )
        banner2.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner2.setIndicatorSpace(BannerUtils.dp2px(6.0f))
        banner2.setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6.0f)))
        banner2.addPageTransformer(AlphaPageTransformerNew() as ViewPager2.PageTransformer)
        banner2.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            // The first selection only captures the player from the current holder and returns
            // without pausing. Later selections pause it, and also reset it unless the carousel is
            // back on page 0.
            override fun onPageSelected(position: Int) {
                if (player == null) {
                    val viewHolder = banner2.adapter.viewHolder
                    if (viewHolder is ImageHolder) {
                        player = viewHolder.player
                    }
                    return
                }
                player!!.onVideoPause()
                if (position != 0) {
                    player!!.onVideoReset()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Auto-loop is off for videos, so pages change only when the user swipes.
        banner2.isAutoLoop(false)
        banner2.setLoopTime(4000)
        banner2.start()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player instance, not only the one held in player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the captured player, if any, before releasing all GSY videos, so playback does
        // not continue while the screen is not in the foreground.
        player?.onVideoPause()
        GSYVideoManager.releaseAllVideos()
    }
}
