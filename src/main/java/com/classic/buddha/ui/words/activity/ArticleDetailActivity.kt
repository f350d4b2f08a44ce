/*
 * Shows a single article that arrives as JSON in the "Data" intent extra. The title, author and
 * HTML content are always shown, and a translate button toggles the second set of fields filled
 * from the "more" properties. flag tracks whether that second set is showing; it starts false, so
 * those views start hidden.
 */
package com.classic.buddha.ui.words.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View

import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.LanguageUtil
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.TintBar

import com.classic.buddha.R
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.words.bean.ArticleInfo
import com.classic.buddha.utils.GlideUtils

import kotlinx.android.synthetic.main.activity_article_detail.*

class ArticleDetailActivity : XActivity<XAP>(), View.OnClickListener {

    // Filled once in initData and then dereferenced with !!, so the screen needs the "Data" extra
    // to parse into an ArticleInfo.
    private var articleInfo: ArticleInfo? = null
    // True while the "more" title, author and content views are visible; only the
    // tv_words_translate click changes it.
    private var flag = false

    override fun getLayoutId(): Int {
        return R.layout.activity_article_detail
    }

    override fun newP(): XAP {
        return XAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        //设置状态栏颜色
        TintBar.fitTitleBar(this as Activity, null, true,1)
        articleInfo = GsonUtils.getSingleBean(intent.getStringExtra("Data"),ArticleInfo::class.java)
        // These views are hidden at start to match flag being false, so the first translate tap
        // shows them.
        tv_title_english.visibility=View.GONE
        tv_author_english.visibility=View.GONE
        tv_content_english.visibility=View.GONE
        tv_title.text = articleInfo!!.articleTitle
        tv_title_english.text = articleInfo!!.moreArticleTitle
        tv_author_china.text = articleInfo!!.authorName
        tv_author_english.text = articleInfo!!.moreAuthorName
        // Both content fields go through parseContent before being rendered as HTML, so markup in
        // the text is displayed as formatting rather than as raw tags.
        tv_content.text =  Html.fromHtml(LanguageUtil.parseContent(articleInfo!!.articleText))

        tv_content_english.text =   Html.fromHtml(LanguageUtil.parseContent(articleInfo!!.moreArticleText))

        val layoutParams = ivArticleImage.layoutParams
        // The cover is sized to a 16:9 ratio of the screen width, dividing first with integer
        // maths: a 1080 px width gives 1080/16 = 67, then 67*9 = 603 px instead of 607.5.
        val heightPixels = ScreenUtils.getScreenWidth(context ) / 16 * 9
        layoutParams.height = heightPixels
        ivArticleImage.layoutParams = layoutParams
        GlideUtils.loadViewStringHolder(context,articleInfo!!.articleCoverImage,ivArticleImage)

        iv_back.setOnClickListener(this)
        tv_words_translate.setOnClickListener(this)
    }
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            // Each tap flips flag and the three views' visibility together. Both branches set the
            // same background; only the text colour differs between hidden and shown.
            R.id.tv_words_translate -> {
                if (flag){
                    flag=false
                    tv_words_translate.setTextColor(Color.parseColor("#FF5C58"))
                    tv_words_translate.setBackgroundResource(R.drawable.bg_shape_theme_white_24)
                    tv_title_english.visibility=View.GONE
                    tv_author_english.visibility=View.GONE
                    tv_content_english.visibility=View.GONE
                }else{
                    tv_words_translate.setTextColor(Color.parseColor("#ffffff"))
                    tv_words_translate.setBackgroundResource(R.drawable.bg_shape_theme_white_24)
                    flag=true
                    tv_title_english.visibility=View.VISIBLE
                    tv_author_english.visibility=View.VISIBLE
                    tv_content_english.visibility=View.VISIBLE
                }

            }
        }
    }

}
