/*
 * Binds each definition group of a word to a row holding a nested ExplanationItemAdapter list.
 * Users who have not bought the group see only its first detail. Clicks in a nested list come back
 * through SimpleListener, which clears the isLineBg flags across all groups and redraws. It then
 * posts a "SELECT_WORD_EXPLANATION" EventBus event carrying the child and parent positions as
 * strings. datas is the same list given to the base adapter and to every nested adapter, so flag
 * changes made here are seen by all of them.
 */
package com.classic.buddha.ui.words.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.util.EventBusUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.words.bean.DefinitionDetailList
import com.classic.buddha.ui.words.bean.DefinitionList
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.TTSUtils

class ExplanationAdapter(data: List<DefinitionList>, wordName: String, ttsUtils: TTSUtils) : BaseQuickAdapter<DefinitionList, BaseViewHolder>(R.layout.item_words_explanation, data) {

    private var listener: SimpleListener<*>? = null
    private var index = 0
    private var wordName = ""
    /**
     * Holds the same list reference the base adapter shows, so isLineBg changes made here are
     * changes to the displayed items.
     */
    private var datas: List<DefinitionList> = ArrayList() //集合
    private var ttsUtils: TTSUtils? = null//语音工具
    /**
     * Stays -1 until the first click arrives from a nested list. While it is -1, the first detail
     * of the first group is kept marked with isLineBg.
     */
    private var indexs = -1

    init {
        this.datas = data
        this.wordName = wordName
        this.ttsUtils = ttsUtils
    }


    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    /**
     * Stores the position and redraws every row.
     */
    fun setAdapterPosition(position: Int) {
        this.index = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: DefinitionList) {
        val view_line = helper.getView<View>(R.id.view_line)
        val mRecyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
        val tvExpTranslate = helper.getView<TextView>(R.id.moreMeanings)
        val explanation_image = helper.getView<ImageView>(R.id.explanation_image)
        val tv_article = helper.getView<TextView>(R.id.tv_article)
        val tv_message = helper.getView<TextView>(R.id.tv_message)
        val tv_words = helper.getView<TextView>(R.id.tv_words)


        tv_article.text = item.lexiconMoreName
        tv_message.text = item.lexiconName
        tv_words.text = "${item.lexiconContainWordNum} ${mContext.getString(R.string.word_article_num)}"

        if (!TextUtils.isEmpty(item.lexiconCoverImage)) {
            explanation_image.visibility = View.VISIBLE

            val split = item.lexiconCoverImage.split(",")

            GlideUtils.loadViewStringHolder(mContext, split[0], explanation_image)

        } else {
            explanation_image.visibility = View.GONE

        }


        val itemModels = ArrayList<DefinitionDetailList>()
        // The position is captured at bind time and given to the nested adapter and the click
        // listener, so a row that moves without being rebound reports its old position.
        val position = helper.layoutPosition
        // Bought groups show every detail. Unbought groups with three details show one row plus
        // the moreMeanings view. An unbought group with a single detail shows it without
        // moreMeanings.
        if (item.userIsBuy) {
            tvExpTranslate.visibility = View.GONE
            itemModels.addAll(item.definitionDetailList)
        } else {
            if (item.definitionDetailList.size > 1) {
                tvExpTranslate.visibility = View.VISIBLE
                itemModels.add(item.definitionDetailList[0])
            } else {
                tvExpTranslate.visibility = View.GONE
                itemModels.addAll(item.definitionDetailList)
            }
        }

        // A fresh layout manager and nested adapter are built on every bind. Change animations are
        // turned off so the notifyDataSetChanged redraws do not cross-fade. The cast assumes the
        // default item animator is a SimpleItemAnimator.
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val explanationItemAdapter = ExplanationItemAdapter(itemModels, wordName, position, datas, ttsUtils!!)
        mRecyclerView.adapter = explanationItemAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        explanationItemAdapter.setListener(object : SimpleListener<Any>() {

            // The untyped callback converts a Number to Int and passes it to the Int overload; any
            // other type throws ClassCastException.
            override fun onClick(o: Any?) {
                onClick((o as Number).toInt())
            }

            override fun onClick(indexs: Int) {
                this@ExplanationAdapter.indexs = indexs
                updateBackgroundShow(position, indexs)
            }
        })

        tvExpTranslate.setOnClickListener { }

        // Re-applies the default highlight on each bind until a click has set indexs.
        initializationBackgroundShows()

        // The divider shows only under the last group, compared against the size of datas.
        if (position == datas.size - 1) {
            //最后一个
            view_line.visibility = View.VISIBLE
        } else {
            view_line.visibility = View.GONE
        }
    }

    //通过传递过来的数据，改变单个模块内背景色
    private fun updateBackgroundShow(parentPosition: Int, childPosition: Int) {
        // By the time this runs, indexs already holds the clicked index, so for any index other
        // than -1 the loop clears isLineBg on every detail of every group. This method sets no
        // flag back to true on that path.
        for (i in 0 until datas.size) {
            for (c in 0 until datas[i].definitionDetailList.size) {
                if (indexs == -1) {
                    datas[0].definitionDetailList[0].isLineBg = true
                } else {
                    datas[i].definitionDetailList[c].isLineBg = false
                }
            }
        }
        // Every row is redrawn before the event is sent. The child index goes in data and the
        // parent position in msg, both as strings.
        notifyDataSetChanged()
        val eventBusModel = EventBusModel()
        eventBusModel.tag = "SELECT_WORD_EXPLANATION"
        eventBusModel.data = childPosition.toString()
        eventBusModel.msg = parentPosition.toString()
        EventBusUtils.sendEvent(eventBusModel)
    }

    private fun initializationBackgroundShows() {
        // Only runs the -1 rule. It marks the first group's first detail, and only when at least
        // one group has a detail to loop over.
        for (i in 0 until datas.size) {
            for (c in 0 until datas[i].definitionDetailList.size) {
                if (indexs == -1) {
                    datas[0].definitionDetailList[0].isLineBg = true
                }
            }
        }
    }

}
