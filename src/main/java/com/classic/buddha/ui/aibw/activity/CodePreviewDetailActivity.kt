/*
 * Shows a read-only preview of a merchant card. The card data comes from a ShoppingCartReq passed
 * in the intent and is localized to the language code passed as "ID". initData picks the language
 * and graphic entries that match that code and fills the text and logo views. It then builds the
 * social-account grid and both banners before initImageOrVideo loads images and videos into them;
 * that order matters because initImageOrVideo dereferences the adapters that initBanner and
 * initBannerVideo create. widgetClick switches between the image and video panes, goes back, or
 * forwards the same request to the color selection step, and the video player captured from the
 * video banner is paused and released when the screen pauses or is destroyed.
 */
package com.classic.buddha.ui.aibw.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.blankj.utilcode.util.DeviceUtils
import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.aibw.adapter.NetSelectdapter
import com.classic.buddha.ui.aibw.model.MerchantGraphic
import com.classic.buddha.ui.aibw.model.MerchantInfo
import com.classic.buddha.ui.aibw.model.MerchantLanguage
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.classic.buddha.ui.widget.AlphaPageTransformerNew
import com.classic.buddha.ui.widget.BannerVideoModel
import com.classic.buddha.ui.widget.ImageAdapter
import com.classic.buddha.ui.widget.ImageHolder
import com.classic.buddha.ui.widget.ImageVideoAdapter
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.view.PetGSYVideoPlayer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

import java.util.Locale

/**
 * 名片预览
 */
class CodePreviewDetailActivity: XActivity<XAP>(), View.OnClickListener {

    /**
     * Request received as the "Data" extra; it is forwarded unchanged to the next step.
     */
    private var shoppingCartReq = ShoppingCartReq()
    /**
     * Language entry whose languageCode equals languageCode; it stays the default instance when no
     * entry matches.
     */
    private var merchantLanguageInfo = MerchantLanguage()
    /**
     * Language chosen for this preview, read from the "ID" extra and forwarded to the next step.
     */
    private var languageCode = ""
    /**
     * App language from SharedPref key "language", defaulting to the device locale's language; it
     * is compared with languageCode to choose the name layout.
     */
    private var languageSystemCode = ""

    private var merchantBeanInfo = MerchantInfo()
    /**
     * Graphic entry (names, website, logo) for languageCode; like merchantLanguageInfo, it keeps
     * its default when nothing matches.
     */
    var merchantGraphicInfo = MerchantGraphic()
    /**
     * Social accounts parsed from JSON in initAdapter; grid click positions index into this list.
     */
    private var persons: List<NetWorkInfo> = ArrayList()

    /**
     * Image URLs for the image banner, filled by splitting merchantImage on commas.
     */
    private var bannerList: MutableList<String> = ArrayList()
    private var imageAdapter: ImageAdapter?=null

    /**
     * One model per comma-separated video URL, shown by the video banner.
     */
    private var videoModelList: MutableList<BannerVideoModel> = mutableListOf()
    private var imageVideoAdapter: ImageVideoAdapter?=null

    /**
     * Null until the video banner's first page selection captures the holder's player; later
     * selections pause it.
     */
    private var player: PetGSYVideoPlayer?=null
    /**
     * Value of the "IDS" extra; 1 hides the next button, and any other value, including the
     * default 0, shows it.
     */
    private var ids = 0

    /**
     * Besides naming the layout, this hook switches to full screen with no top padding and a dark
     * status bar.
     */
    override fun getLayoutId(): Int {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this) //全屏
        setStatusBlack()
        return R.layout.activity_code_preview_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null,false, 1)
        // The cast throws if the extra is missing, because the target type is non-null.
        shoppingCartReq = intent.getSerializableExtra("Data") as ShoppingCartReq
        // A missing extra becomes the text "null" through toString.
        languageCode = intent.getStringExtra("ID").toString()
        ids = intent.getIntExtra("IDS",0)
        languageSystemCode = SharedPref.getInstance(App.getInstance()).getString(
            "language",
            Locale.getDefault().language
        )
        if(ids==1){
            findViewById<LinearLayout>(R.id.mLinearNext).visibility=View.GONE
        }else{
            findViewById<LinearLayout>(R.id.mLinearNext).visibility=View.VISIBLE
        }
        if(shoppingCartReq!=null&&shoppingCartReq.merchantData!=null){
            merchantBeanInfo= shoppingCartReq.merchantData.info
            if(shoppingCartReq.merchantData.languageList!=null){
                // The loop has no break, so when several entries share the code the last one wins;
                // for example, two "en" entries leave the second selected.
                for (item in shoppingCartReq.merchantData.languageList!!){
                    if(item.languageCode==languageCode){
                        merchantLanguageInfo = item
                    }
                }
            }
            if(shoppingCartReq.merchantData.graphicList!=null){
                for (item in shoppingCartReq.merchantData.graphicList!!){
                    if(item.languageCode==languageCode){
                        merchantGraphicInfo = item
                    }
                }
            }

            // When the preview language equals the app language, only the graphic name is shown,
            // in tvCompanyNameEnglish. Otherwise the foreign-language name goes there and the
            // native name appears in tvCompanyName, which is made visible.
            if (languageCode == languageSystemCode) {
                findViewById<TextView>(R.id.tvCompanyNameEnglish)
                    .setText(merchantGraphicInfo.merchantGraphicName)
            } else {
                findViewById<TextView>(R.id.tvCompanyName).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvCompanyNameEnglish)
                    .setText(merchantGraphicInfo.merchantGraphicForeignLanguageName)
                findViewById<TextView>(R.id.tvCompanyName)
                    .setText(merchantGraphicInfo.merchantGraphicName)
            }
            findViewById<TextView>(R.id.tvCompanyWebNet).setText(merchantGraphicInfo.merchantGraphicWebsite)
            findViewById<TextView>(R.id.tvBwTitle).setText(merchantLanguageInfo.merchantHeadquartersName)
            findViewById<TextView>(R.id.tvBwTitle1).setText(merchantLanguageInfo.merchantAddress)
            findViewById<TextView>(R.id.tvDescribe).setText(merchantLanguageInfo.merchantDesc)

            // An empty logo URL falls back to the bundled small logo, which is also used as the
            // error image.
            if (!TextUtils.isEmpty(merchantGraphicInfo.merchantGraphicLogo)) {
                GlideUtils.loadViewStringHolder(context,merchantGraphicInfo.merchantGraphicLogo,findViewById(R.id.ivCompanyCode));
            } else {
                Glide.with(context)
                    .load(R.mipmap.ic_aibw_code_smail_logo)
                    .error(R.mipmap.ic_aibw_code_smail_logo)
                    .into(findViewById(R.id.ivCompanyCode));
            }

            // With no social accounts the whole network section is hidden instead of showing an
            // empty grid.
            if (!TextUtils.isEmpty(merchantLanguageInfo.merchantSocializeAccounts)) {
                initAdapter(merchantLanguageInfo.merchantSocializeAccounts)
            } else {
                findViewById<LinearLayout>(R.id.mLineNewWork).visibility=View.GONE
            }
            // Both banners must be set up before initImageOrVideo, which calls
            // notifyDataSetChanged on their adapters with !!.
            initBanner()
            initBannerVideo()
            initImageOrVideo(merchantLanguageInfo)
        }
        // These labels come from the app's loaded language strings and are set even when no
        // merchant data is present.
        findViewById<TextView>(R.id.tvTitle).setText(App.getInstance().loaclLanguage.aigc_step_title_bwcode)
        findViewById<TextView>(R.id.tvStepDetail).setText(App.getInstance().loaclLanguage.aigc_preview_tip)
        findViewById<TextView>(R.id.tvNext).setText(App.getInstance().loaclLanguage.global_next)
        findViewById<TextView>(R.id.tvCompanyScan).setText(App.getInstance().loaclLanguage.aigc_scan_tip)
        findViewById<ImageView>(R.id.ivVideo).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivPicture).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.mLinearNext).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWordNetwork).setText(App.getInstance().loaclLanguage.aigc_detail_network)
    }

    override fun  newP(): XAP {
        return XAP()
    }

    /**
     * Parses data as a JSON array of NetWorkInfo and shows it as a five-column grid. The empty
     * check repeats the caller's, so the section is also hidden if this is called with empty text.
     */
    private fun initAdapter(data: String) {
        if (!TextUtils.isEmpty(data)) {
            persons = Gson().fromJson(data,
                object : TypeToken<List<NetWorkInfo?>?>() {}.type)
            // Change animations are turned off so item updates redraw without the default
            // cross-fade.
            findViewById<RecyclerView>(R.id.ivNetWorkRecyclerView).layoutManager = GridLayoutManager(context, 5)
            (findViewById<RecyclerView>(R.id.ivNetWorkRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            val selectdapter = NetSelectdapter(persons, 2)
            findViewById<RecyclerView>(R.id.ivNetWorkRecyclerView).adapter = selectdapter
            // The untyped onClick unboxes the position as an Int and forwards it to the Int
            // overload, which opens the account's link through HelpUtils only when the link is
            // non-empty.
            selectdapter.setListener(object : SimpleListener<Any?>() {
                override fun onClick(o: Any?) {
                    onClick((o as Int).toInt())
                }
                override fun onClick(position: Int) {
                    var netEntity = persons[position]
                    if (!TextUtils.isEmpty(persons[position].link)) {
                        HelpUtils.goByUriToEverything(context, netEntity)
                    }
                }
            })
        } else {
            findViewById<LinearLayout>(R.id.mLineNewWork).visibility=View.GONE
        }
    }

    /**
     * Handles the four click targets registered in initData; a null view or any other id does
     * nothing.
     */
    override fun widgetClick(v: View?) {
        when(v?.id){
            // Shows the video pane, hides the image pane and swaps both buttons' backgrounds and
            // icons so the video button looks selected; the ivPicture branch is the mirror image.
            R.id.ivVideo->{
                findViewById<LinearLayout>(R.id.ll_video).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_img).visibility = View.GONE
                findViewById<ImageView>(R.id.ivVideo).setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                findViewById<ImageView>(R.id.ivPicture).setBackgroundResource(R.drawable.bg_shape_ededed_30)
                findViewById<ImageView>(R.id.ivVideo).setImageResource(R.mipmap.ic_word_videos_pre)
                findViewById<ImageView>(R.id.ivPicture).setImageResource(R.mipmap.ic_word_photo)
            }
            R.id.ivPicture->{
                findViewById<LinearLayout>(R.id.ll_video).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_img).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivVideo).setBackgroundResource(R.drawable.bg_shape_ededed_30)
                findViewById<ImageView>(R.id.ivPicture).setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                findViewById<ImageView>(R.id.ivVideo).setImageResource(R.mipmap.ic_word_videos)
                findViewById<ImageView>(R.id.ivPicture).setImageResource(R.mipmap.ic_word_photo_pre)
            }
            R.id.mLinearNext->{
                // Forwards the same request and language code to the color selection step.
                Router.newIntent(context).to(CompanyInfoColorSelectActivity::class.java).putSerializable("Data", shoppingCartReq).putString("ID", languageCode).launch()
            }
            R.id.ivHeadBack->  finish()
        }
    }

    /**
     * Fills the banners from the comma-separated merchantVideo and merchantImage strings and
     * decides which panes are visible.
     */
    private fun initImageOrVideo(data: MerchantLanguage) {
        // the picture/video switcher stays only when both videos and images exist
        var isImage = true
        // With neither kind of media, the whole picture/video block is hidden.
        if (TextUtils.isEmpty(data.merchantVideo) && TextUtils.isEmpty(data.merchantImage)) {
            findViewById<LinearLayout>(R.id.linearPictureVideo).visibility = View.GONE

        } else {
            if (TextUtils.isEmpty(data.merchantVideo)) {
                findViewById<LinearLayout>(R.id.ll_video).visibility = View.GONE
                if (!TextUtils.isEmpty(data.merchantImage)) {
                    findViewById<LinearLayout>(R.id.ll_img).visibility = View.VISIBLE
                    // split keeps empty pieces, so "a.jpg,,b.jpg" yields three entries, one of
                    // them empty.
                    var imge = data.merchantImage.split(",")
                    bannerList.addAll(imge)
                    findViewById<Banner<String, ImageAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                } else {
                    findViewById<LinearLayout>(R.id.ll_img).visibility = View.GONE
                }

            } else {
                // When video is present, the video pane starts visible and the image pane hidden;
                // for example, "v1.mp4,v2.mp4" makes two BannerVideoModel pages.
                isImage = true
                //展示视频
                findViewById<LinearLayout>(R.id.ll_video).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_img).visibility = View.GONE
                var video = data.merchantVideo.split(",")
                for (i in video.indices) {
                    var model = BannerVideoModel()
                    model.video = video[i]
                    videoModelList.add(model)
                }
                findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setDatas(videoModelList)
                imageVideoAdapter!!.notifyDataSetChanged()
                // When images also exist, isImage turns false so the bottom switcher stays. The
                // image banner is filled but kept hidden until ivPicture is tapped.
                if (!TextUtils.isEmpty(data.merchantImage)) {
                    isImage = false
                    findViewById<LinearLayout>(R.id.ll_img).visibility = View.GONE
                    var imge = data.merchantImage.split(",")
                    bannerList.addAll(imge)
                    findViewById<Banner<String, ImageAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                }
            }
            // With only one kind of media, isImage is still true, so the bottom switcher is
            // hidden.
            if(isImage){
                findViewById<LinearLayout>(R.id.linearPictureVideoBottom).visibility = View.GONE
            }
        }

    }

    //image下面的indicator设置圆角
    private fun initBanner() {
        // Phones size the image pane at 11/20 of the screen width using integer division; for
        // example, 1080 px gives 1080/20*11 = 594 px. Tablets use a fixed 260 dp height, and both
        // use the full width.
        if(!DeviceUtils.isTablet()){
            var mp = findViewById<LinearLayout>(R.id.ll_img).layoutParams
            mp.height =  screenWidth/20 *11
            mp.width = screenWidth
            findViewById<LinearLayout>(R.id.ll_img).layoutParams = mp
        }else{
            var mp = findViewById<LinearLayout>(R.id.ll_img).layoutParams
            mp.height =   ScreenUtils.dp2px(260f)
            mp.width = screenWidth
            findViewById<LinearLayout>(R.id.ll_img).layoutParams = mp
        }
        imageAdapter = ImageAdapter(bannerList, context!!)
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).addBannerLifecycleObserver(this) //添加生命周期观察者
            .setAdapter(imageAdapter)
            .setIndicator(CircleIndicator(context))
        // Selected dots use color_dddddd and unselected ones the theme color, the reverse of the
        // video banner's indicator.
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).setIndicatorSelectedColorRes(R.color.color_dddddd)
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).setIndicatorNormalColorRes(R.color.color_theme)
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).setIndicatorWidth(
            BannerUtils.dp2px(6f),
            BannerUtils.dp2px(6f)
        )
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).setIndicatorSpace(BannerUtils.dp2px(6f))
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).setIndicatorMargins(
            IndicatorConfig.Margins(
                BannerUtils.dp2px(
                    6f
                )
            )
        )
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).addPageTransformer(AlphaPageTransformerNew())
        // The image banner advances on its own every 4000 ms once start is called.
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).setLoopTime(4000)
        findViewById<Banner<String, ImageAdapter>>(R.id.banner).start()
    }

    private fun initBannerVideo() {
        // Phones use the same 11/20 height as the image pane. Tablets use 9/16 of the width with
        // truncating division first; for example, 1080 px gives 1080/16 = 67, then 67*9 = 603 px.
        if(!DeviceUtils.isTablet()){
            var mp = findViewById<LinearLayout>(R.id.ll_video).layoutParams
            mp.height =  screenWidth/20 *11
            mp.width = screenWidth
            findViewById<LinearLayout>(R.id.ll_video).layoutParams = mp
        }else{
            var mp = findViewById<LinearLayout>(R.id.ll_video).layoutParams
            mp.height =   screenWidth/16 *9
            mp.width = screenWidth
            findViewById<LinearLayout>(R.id.ll_video).layoutParams = mp
        }
        imageVideoAdapter = ImageVideoAdapter(videoModelList, context!!)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).addBannerLifecycleObserver(this) //添加生命周期观察者
            .setAdapter(imageVideoAdapter)
            .setIndicator(CircleIndicator(context))
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setIndicatorSelectedColorRes(R.color.color_theme)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setIndicatorNormalColorRes(R.color.color_dddddd)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setIndicatorWidth(
            BannerUtils.dp2px(6f),
            BannerUtils.dp2px(6f)
        )
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setIndicatorSpace(BannerUtils.dp2px(6f))
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setIndicatorMargins(
            IndicatorConfig.Margins(
                BannerUtils.dp2px(
                    6f
                )
            )
        )
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).addPageTransformer(AlphaPageTransformerNew())
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            override fun onPageSelected(position: Int) {
                // The first selection only captures the player from the adapter's current view
                // holder, if it is an ImageHolder, and returns without pausing. After that, every
                // selection pauses the player, and moving to any page but the first also resets
                // it.
                if(player==null){
                    val viewHolder: Any? = findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).adapter.viewHolder
                    if (viewHolder is ImageHolder) {
                        player = viewHolder.player;
                    }
                    return
                }
                player!!.onVideoPause();
                if (position != 0) {
                    player!!.onVideoReset();
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Auto loop is off, so video pages change only by swiping.
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).isAutoLoop(false)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).setLoopTime(4000)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2).start()
    }
    /**
     * An "AIBW_ADD_SHOPPING_OR_PAY" event closes this preview; other tags reach only the base
     * handler.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals(
                "AIBW_ADD_SHOPPING_OR_PAY",
                eventBusModel.tag
            )
        ) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY video player, not just this screen's.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the captured player, if any, then releases all GSY videos so playback stops while
        // the screen is in the background.
        if (player != null) player!!.onVideoPause();
        GSYVideoManager.releaseAllVideos()
    }
}
