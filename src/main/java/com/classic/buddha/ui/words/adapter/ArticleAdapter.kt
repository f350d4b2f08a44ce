/*
 * Binds each article in the list to a row showing its cover, title and word count. Tapping a row
 * opens ArticleDetailActivity with the item serialized by GsonUtils under "Data", the same key
 * that activity parses.
 */
package com.classic.buddha.ui.words.adapter

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.words.activity.ArticleDetailActivity
import com.classic.buddha.ui.words.bean.ArticleInfo
import com.classic.buddha.utils.GlideUtils
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class ArticleAdapter (data: List<ArticleInfo>) : BaseQuickAdapter<ArticleInfo, BaseViewHolder>(R.layout.item_words_article, data) {

    private var listener: SimpleListener<*>? = null


    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }


    override fun convert(helper: BaseViewHolder, item: ArticleInfo) {
        val mLinearArticle =  helper.getView<RelativeLayout>(R.id.mLinearArticle)

        val article_image =  helper.getView<QMUIRadiusImageView>(R.id.article_image)
        val tv_article = helper.getView<TextView>(R.id.tv_article)
        val tv_words = helper.getView<TextView>(R.id.tv_words)
        // articleCoverImage can hold several comma-separated URLs and only the first is loaded;
        // for example "a.jpg,b.jpg" loads a.jpg. An empty value clears the image so a recycled row
        // does not keep the previous article's picture.
        if (!TextUtils.isEmpty(item.articleCoverImage)){
            val splitInfo = item.articleCoverImage.split(",")
            GlideUtils.loadViewStringHolder(mContext,splitInfo[0],article_image)
        } else {
            article_image.setImageDrawable(null)
        }


        tv_article.text = item.articleTitle
        // The count and the localized suffix are joined with no space between them.
        tv_words.text="${item.articleWordsNumber}${mContext.getString(R.string.word_article_num)}"
        // The click listener is set again on every bind, so a recycled row always opens the
        // article it is currently showing.
        mLinearArticle.setOnClickListener {
            Router.newIntents(mContext)
                    .to(ArticleDetailActivity::class.java)
                    .putString("Data", GsonUtils.objectToString(item))
                    .launch()
        }

    }
}
