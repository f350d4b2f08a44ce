/*
 * Shows one article's Chinese text over a banner of background images, with a button that reveals
 * or hides the English version beneath it. initData reads a DirectoryArticleData from the "Data"
 * extra and builds the banner through initBanner, whose adapter starts with a null list. It then
 * fills the text views from articleList by language code and feeds the comma-separated bgUrl of
 * the zh-CN directory entry into the banner. The English views start hidden, and widgetClick flips
 * flag to show or hide them and to restyle the button.
 */
package com.classic.buddha.ui.library.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.library.model.DirectoryArticleData
import com.classic.buddha.ui.widget.AlphaPageTransformerNew
import com.classic.buddha.ui.widget.ImageAdapter
import com.classic.buddha.ui.words.bean.ArticleInfo
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import kotlinx.android.synthetic.main.activity_learn_detail.*

class LearnDetailActivity : XActivity<XAP>(), View.OnClickListener {
    // True while the English views are visible; it starts false to match the GONE state set at the
    // end of initData.
    private var flag = false

    private var imageAdapter: ImageAdapter? = null
    // Stays null until a zh-CN directory entry with a non-empty bgUrl is found; each such entry
    // gets a fresh list.
    private var bannerList: MutableList<String>? = null

    //文章
    private var articleLists = mutableListOf<ArticleInfo>()

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        ivHeadBack.setOnClickListener { finish() }
        // If the extra is missing or is of another type, this cast throws and the screen fails to
        // open.
        val data: DirectoryArticleData = intent.getSerializableExtra("Data") as DirectoryArticleData
        // Must run before the directory loop, because that loop dereferences imageAdapter with !!.
        initBanner()
        tv_wordTranslation.text = App.getInstance().loaclLanguage.learn_translate

        //填充文章
        if (data.articleList != null && data.articleList.size != 0) {
            // Keeps the same list reference as the data object rather than a copy.
            articleLists = data.articleList
            updateDirectoryChinaShow()
        }

        if (data.directoryList != null && data.directoryList.size != 0) {
            val directoryInfoList = data.directoryList
            for (i in directoryInfoList.indices) {
                val directoryInfo = directoryInfoList[i]
                // Only zh-CN entries feed the banner; if several qualify, each one replaces the
                // banner data, so the last wins.
                if (directoryInfo.languageCode == "zh-CN") {
                    if (!TextUtils.isEmpty(directoryInfo.bgUrl)) {
                        bannerList = ArrayList()
                        val substring: String = directoryInfo.bgUrl
                        // For "a.jpg,b.jpg" this gives two pages; parts are not trimmed, so a
                        // space after a comma stays in the URL.
                        val picArray = substring.split(",")
                        bannerList!!.addAll(picArray)
                        val banner = findViewById<Banner<String, ImageAdapter>>(R.id.banner)
                        banner.setDatas(bannerList)
                        imageAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }


        tv_title_english.visibility = View.GONE
        tv_author_english.visibility = View.GONE
        tv_content_english.visibility = View.GONE

        tv_wordTranslation.setOnClickListener(this)
    }

    private fun updateDirectoryChinaShow() {
        // Called from initData on the main thread, so the block runs at once.
        runOnUiThread {
            for (i in articleLists.indices) {
                val info = articleLists[i]
                // Codes other than zh-CN and en-US are ignored, and a later entry with the same
                // code overwrites an earlier one.
                if (info.languageCode == "zh-CN") {

                    tv_Title.text = info.articleTitle
                    tv_author.text = info.articleAuthor
                    tv_content.text = info.articleNote
                }

                if (info.languageCode == "en-US") {
                    tv_title_english.text = info.articleTitle
                    tv_author_english.text = info.articleAuthor
                    tv_content_english.text = info.articleNote
                }

            }
        }
    }

    override fun newP(): XAP {
        return XAP()
    }

    //初始化配置广告栏
    private fun initBanner() {
        if (!DeviceUtils.isTablet()) {
            val layoutParams: ViewGroup.LayoutParams = ll_img.layoutParams
            // Integer division happens before the multiply: a 1080 px width gives 54 * 11 = 594 px
            // here, and 67 * 9 = 603 px on tablets.
            layoutParams.height = screenWidth / 20 * 11
            ll_img.layoutParams = layoutParams

        } else {
            val layoutParams: ViewGroup.LayoutParams = ll_img.layoutParams
            layoutParams.height = screenWidth / 16 * 9
            ll_img.layoutParams = layoutParams
        }
        // bannerList is still null at this point; the later setDatas call supplies the images.
        imageAdapter = ImageAdapter(bannerList, context)
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setAdapter(imageAdapter)
            .setIndicator(CircleIndicator(context))
            .setIndicatorSelectedColorRes(R.color.color_theme)
            .setIndicatorNormalColorRes(R.color.white)
            .setIndicatorWidth(BannerUtils.dp2px(6F), BannerUtils.dp2px(6F))
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .setIndicatorSpace(BannerUtils.dp2px(6F))
            .setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6F)))
            .addPageTransformer(AlphaPageTransformerNew())
            .setLoopTime(4000)
            .start()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tv_wordTranslation -> {
                // Each click inverts flag, restyles the button, and switches the three English
                // views together.
                if (flag) {
                    flag = false
                    tv_wordTranslation.setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                    tv_wordTranslation.setBackgroundResource(R.drawable.bg_shape_theme_white_24)
                    tv_title_english.visibility = View.GONE
                    tv_author_english.visibility = View.GONE
                    tv_content_english.visibility = View.GONE
                } else {
                    tv_wordTranslation.setTextColor(Color.parseColor("#ffffff"))
                    tv_wordTranslation.setBackgroundResource(R.drawable.bg_shape_d0d0d0_24)
                    flag = true
                    tv_title_english.visibility = View.VISIBLE
                    tv_author_english.visibility = View.VISIBLE
                    tv_content_english.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_learn_detail
    }
}
