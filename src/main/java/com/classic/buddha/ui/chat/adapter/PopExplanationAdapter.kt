/*
 * Renders a word's definitions as a numbered list. Each row holds the part of speech, the
 * interpretation, its translation and a nested list of example sentences. Each bind gives the
 * nested RecyclerView a new vertical LinearLayoutManager and a new PopExplanationChildAdapter over
 * the item's sentenceList, passing wordName through.
 */
package com.classic.buddha.ui.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.WordDataModel

class PopExplanationAdapter(private var datas: List<WordDataModel.DefinitionInfo>, private var wordName: String) : BaseQuickAdapter<WordDataModel.DefinitionInfo, BaseViewHolder>(R.layout.item_words_pop_explanation, datas) {
    private var listener: SimpleListener<*>? = null
    private var index: Int? = 0

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    /**
     * Stores the position and calls notifyDataSetChanged, so every visible row is bound again and
     * its nested list is rebuilt.
     */
    fun setAdapterPosition(position: Int) {
        this.index = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: WordDataModel.DefinitionInfo) {
        val tvIndex = helper.getView<TextView>(R.id.tv_index)
        val tvWordNature = helper.getView<TextView>(R.id.tv_wordNature)
        val tvDefinitionInterpret = helper.getView<TextView>(R.id.tvDefinitionInterpret)
        val tvdefinitionTranslation = helper.getView<TextView>(R.id.tvdefinitionTranslation)
        val explanationRecyclerView = helper.getView<RecyclerView>(R.id.explanationRecyclerView)

        // The part-of-speech label is hidden when the text is null or empty. The other branch sets
        // it visible again because rows are recycled.
        if (!TextUtils.isEmpty(item.wordNature)){
            tvWordNature.visibility = View.VISIBLE
            tvWordNature.text = item.wordNature
        }else{
            tvWordNature.visibility = View.GONE
        }
        tvDefinitionInterpret.text = item.definitionInterpret
        tvdefinitionTranslation.text = item.definitionTranslation
        // Numbering starts at one, so layoutPosition 0 shows "1".
        tvIndex.text = (helper.layoutPosition +1).toString()

        // Change animations are switched off on the nested list just after this. The cast there
        // requires the item animator to be a SimpleItemAnimator, which RecyclerView's default
        // animator is.
        explanationRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        (explanationRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val popExplanationChildAdapter = PopExplanationChildAdapter(item.sentenceList, wordName, 1)
        explanationRecyclerView.adapter = popExplanationChildAdapter


    }
}
