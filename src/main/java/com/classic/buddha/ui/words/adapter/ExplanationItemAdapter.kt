/*
 * Binds the numbered definitions of one word, each with a part-of-speech label, its interpretation
 * and a nested ExplanationChildAdapter of example sentences. A tap on the row or on any of its
 * sentences goes to updateExplanationWord, which reports the position to the outer listener and
 * highlights the row. A tap on the label opens a bubble popup. The highlight is kept in each
 * item's isLineBg flag, so convert can redraw it after a row is recycled.
 */
package com.classic.buddha.ui.words.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.dialog.CustomWordPopup
import com.classic.buddha.ui.words.bean.DefinitionDetailList
import com.classic.buddha.ui.words.bean.DefinitionList
import com.classic.buddha.utils.TTSUtils
import com.lxj.xpopup.XPopup

class ExplanationItemAdapter(data: MutableList<DefinitionDetailList>, wordName: String, positions: Int, detailList: List<DefinitionList>, ttsUtils: TTSUtils) : BaseQuickAdapter<DefinitionDetailList, BaseViewHolder>(R.layout.item_words_explanation_item, data) {

	private var datas: MutableList<DefinitionDetailList>? = null
	private var wordName: String = ""
	private var positions: Int = 0
	private var ttsUtils: TTSUtils
	private var listener: SimpleListener<*>? = null
	private var detailLists: List<DefinitionList>? = null
	private var index: Int = 0

	init {
		datas = data
		this.wordName = wordName
		this.positions = positions
		detailLists = detailList
		this.ttsUtils = ttsUtils
	}

	fun setListener(listener: SimpleListener<*>?) {
		this.listener = listener
	}

	/**
	 * Stores the selected position and rebinds every row through notifyDataSetChanged.
	 */
	fun setAdapterPosition(position: Int) {
		index = position
		notifyDataSetChanged()
	}

	override fun convert(helper: BaseViewHolder, item: DefinitionDetailList) {
		val tvIndes = helper.getView<TextView>(R.id.tv_index)
		val tvWordNatures = helper.getView<TextView>(R.id.tv_wordNature)
		val tvDefinitionInterprets = helper.getView<TextView>(R.id.tvDefinitionInterpret)
		val viewLine = helper.getView<View>(R.id.viewLine)
		val linearExplanationWords = helper.getView<LinearLayout>(R.id.linearExplanationWords)
		val recyclerView = helper.getView<RecyclerView>(R.id.explanationRecyclerView)
		// Read once at bind time and used both for the shown number and by the click handlers
		// below; e.g. the third row gets 2 and shows "3".
		val position=helper.layoutPosition
		tvWordNatures.text = item.wordNature
		tvDefinitionInterprets.text = item.definitionInterpret
		tvWordNatures.setOnClickListener {
			updatewordNature(tvWordNatures,item.natureName)
		}
		recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
		val itemAnimator = recyclerView.itemAnimator
		(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

		val explanationChildAdapter = ExplanationChildAdapter(item.sentenceList, wordName, 0, ttsUtils)
		recyclerView.adapter = explanationChildAdapter
		recyclerView.isNestedScrollingEnabled = false
		explanationChildAdapter.setListener(object : SimpleListener<Int>() {
			override fun onClick() {
				updateExplanationWord(linearExplanationWords, position, item)
			}
		})
		linearExplanationWords.setOnClickListener {
			updateExplanationWord(linearExplanationWords, position, item)
		}
		tvIndes.text = "${(position+1)}"
		// Only the first row draws the divider line.
		if (position == 0) {
			viewLine.visibility = View.VISIBLE
		} else {
			viewLine.visibility = View.GONE
		}
		// The background follows the item's flag rather than the view, so a recycled view gets the
		// right shade.
		if (item.isLineBg) {
			linearExplanationWords.setBackgroundResource(R.drawable.bg_shape_ddd_3)
		} else {
			linearExplanationWords.setBackgroundResource(R.drawable.bg_shape_white_3)
		}
	}

	/**
	 * Reports the position, sets the item's flag and paints the view at once, then
	 * notifyItemChanged makes convert repaint the row from that flag. Nothing here resets the
	 * flag, so a tapped row stays highlighted.
	 */
	fun updateExplanationWord(view:View,position:Int,item:DefinitionDetailList) {
		listener?.onClick(position)
		item.isLineBg = true
		if (item.isLineBg) {
			view.setBackgroundResource(R.drawable.bg_shape_ddd_3)
		} else {
			view.setBackgroundResource(R.drawable.bg_shape_white_3)
		}
		notifyItemChanged(position)
	}

	/**
	 * Shows the natureName popup anchored to the tapped label, shifted 4 dp down and 16 dp left
	 * over a shadowed background; the bubble turns white only after show() has run.
	 */
	private fun updatewordNature(view: View, content: String) {
		val customWordPopup = CustomWordPopup(mContext)
		customWordPopup.updateType(content)
		XPopup.Builder(mContext).atView(view)
			.hasShadowBg(true)
			.offsetY(ScreenUtils.dp2px(mContext, 4f))
			.offsetX(-ScreenUtils.dp2px(mContext, 16f))
			.asCustom(customWordPopup).show()
		customWordPopup.setBubbleBgColor(Color.parseColor("#ffffff"))
	}
}
