/*
 * Binds each example sentence of one definition into a row that shows the sentence's extra
 * content. Taps on the row container go to the SimpleListener set by the owning adapter, without a
 * position, and that adapter treats them as taps on the parent definition.
 */
package com.classic.buddha.ui.words.adapter

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.words.bean.SentenceList
import com.classic.buddha.utils.TTSUtils

class ExplanationChildAdapter(data: List<SentenceList>?, wordName: String, index: Int, ttsUtils: TTSUtils) : BaseQuickAdapter<SentenceList, BaseViewHolder>(R.layout.item_words_explanation_child, data) {

	private val mHandler: Handler
	private var wordName: String = ""
	private var indexs: Int = 0
	private var ttsUtils: TTSUtils
	private var listener: SimpleListener<*>? = null

	/**
	 * Replaces any earlier listener; with none set, row taps do nothing.
	 */
	fun setListener(listener: SimpleListener<*>?) {
		this.listener = listener
	}

	init {
		this.wordName = wordName
		this.indexs = index
		this.ttsUtils = ttsUtils
		mHandler = Handler()
	}

	override fun convert(helper: BaseViewHolder, item: SentenceList) {
		val recyclerView = helper.getView<RecyclerView>(R.id.explanationRecyclerView)
		val mTvExplanationes = helper.getView<TextView>(R.id.tv_explanation_english)
		val mLinearexplanation = helper.getView<LinearLayout>(R.id.mLinearexplanation)

		// Null and zero-length content both hide the view with GONE, so no blank gap remains;
		// visibility is set in both branches because recycled rows keep their last state.
		if (!TextUtils.isEmpty(item.moreSentenceContent)) {
			mTvExplanationes.visibility = View.VISIBLE
			mTvExplanationes.text = item.moreSentenceContent
		} else {
			mTvExplanationes.visibility = View.GONE
		}
		mLinearexplanation.setOnClickListener { listener?.onClick() }
	}
}
