/*
 * Binds the daily word cards. A word with a scene value gets the image card, sized to a 16:9 box
 * across the screen width and loaded from the first comma-separated entry. A word without one gets
 * a text-only card. Both cards show the same name and translation and report taps to the listener
 * with the row position.
 */
package com.classic.buddha.ui.words.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.DailyWordInfo
import com.classic.buddha.utils.GlideUtils

class WordsAdapter(data: List<DailyWordInfo>?, index: Int) : BaseQuickAdapter<DailyWordInfo, BaseViewHolder>(R.layout.item_words_words, data) {

	private var listener: SimpleListener<*>? = null
	private var indexs: Int = 1
	fun setListener(listener: SimpleListener<*>?) {
		this.listener = listener
	}

	init {
		indexs = index
	}

	override fun convert(helper: BaseViewHolder, item: DailyWordInfo) {
		val wordsImage = helper.getView<ImageView>(R.id.words_image)
		val mLinearWord = helper.getView<LinearLayout>(R.id.mLinear_Word)
		val tvWordNames = helper.getView<TextView>(R.id.tvWordName)
		val tvWordEnglishs = helper.getView<TextView>(R.id.tvWordEnglish)
		val mLinearWord2 = helper.getView<RelativeLayout>(R.id.mLinear_Word2)
		val tvWordNames2 = helper.getView<TextView>(R.id.tvWordName2)
		val tvWordEnglishs2 = helper.getView<TextView>(R.id.tvWordEnglish2)

		// The height is the screen width divided by 16, then times 9, in integer math; e.g. 1080
		// px wide gives 67 * 9 = 603 px. Only the first entry of a value like "a,b" is loaded.
		if (!TextUtils.isEmpty(item.wordScene)) {
			val layoutParams = wordsImage.layoutParams
			layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 16 * 9
			wordsImage.layoutParams = layoutParams
			val split = item.wordScene.split(",")
			GlideUtils.loadViewStringHolder(mContext, split[0], wordsImage)
		}

		// Exactly one of the two cards is visible per row, and both are set on every bind so a
		// recycled view does not keep the other card's state.
		if (!TextUtils.isEmpty(item.wordScene)) {
			mLinearWord.visibility = View.VISIBLE
			mLinearWord2.visibility = View.GONE
		} else {
			mLinearWord.visibility = View.GONE
			mLinearWord2.visibility = View.VISIBLE
		}
		tvWordNames.text = item.wordName
		tvWordEnglishs.text = item.wordTranslation

		tvWordNames2.text = item.wordName
		tvWordEnglishs2.text = item.wordTranslation

		val position=helper.layoutPosition
		// The position is captured at bind time, and both cards report the same one.
		mLinearWord.setOnClickListener { listener?.onClick(position) }
		mLinearWord2.setOnClickListener { listener?.onClick(position) }
	}
}
