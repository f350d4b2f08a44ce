/*
 * Supplies ArticleInfo rows with the item_learn_collection layout. It keeps a click listener, a
 * word set through updateShowWord, and the classify value from the constructor.
 */
package com.classic.buddha.ui.library.adapter

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.words.bean.ArticleInfo

@Deprecated(message = "暂时废弃")
class CollectionAdapter(data: List<ArticleInfo>?, classify: Int) : BaseQuickAdapter<ArticleInfo, BaseViewHolder>(R.layout.item_learn_collection, data) {
    private var listener: SimpleListener<*>? = null
    private var wordName: String = ""
    private var classify = 0

    /***
     * 更新显示词汇
     */
    fun updateShowWord(wordNames: String) {
        wordName = wordNames
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ArticleInfo) {
    }

    init {
        // Inside init, the name refers to the constructor parameter, so this copies the argument
        // into the field.
        this.classify = classify
    }

}
