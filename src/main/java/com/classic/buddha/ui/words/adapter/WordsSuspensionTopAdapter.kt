/*
 * Renders a top row of a word's characters. Tile and font size shrink as the character count
 * grows, at most nine slots are shown with the ninth turned into an ellipsis, and characters that
 * appear in the search text are colored. updateAlphas stores a new alpha and scroll offset and
 * then rebinds every row.
 */
package com.classic.buddha.ui.words.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.WordInfo

class WordsSuspensionTopAdapter(data: MutableList<WordInfo>, searchName: String, wordCategory: Int) : BaseQuickAdapter<WordInfo, BaseViewHolder>(R.layout.item_words_top, data) {

	private var datas: MutableList<WordInfo>? = null
	private var searchName: String = ""
	private var wordCategory: Int = 0
	private var listener: SimpleListener<*>? = null
	private var alpha: Float? = 1f
	private var scrollY: Int? = 1

	fun setListener(listener: SimpleListener<*>?) {
		this.listener = listener
	}

	init {
		datas = data
		this.searchName = searchName
		this.wordCategory = wordCategory
	}

	/**
	 * Stores both values and rebinds every row through notifyDataSetChanged.
	 */
	fun updateAlphas(alphas: Float, scrollY: Int) {
		this.alpha = alphas
		this.scrollY = scrollY
		notifyDataSetChanged()
	}

	override fun convert(helper: BaseViewHolder, item: WordInfo) {
		val mLinearWord = helper.getView<LinearLayout>(R.id.mLinearWord)
		val tvWordName = helper.getView<TextView>(R.id.tv_word_name)
		val tvPinyin = helper.getView<TextView>(R.id.tv_pinyin)
		val mRelativeImage = helper.getView<LinearLayout>(R.id.mRelativeImage)
		val mRelativeWord = helper.getView<LinearLayout>(R.id.mRelativeWord)
		val linearParam = mRelativeImage.layoutParams as LinearLayout.LayoutParams
		val linearParam0 = mRelativeWord.layoutParams as LinearLayout.LayoutParams

		tvWordName.text = item.wordName
		// Pinyin is hidden on every bind, though its color is still updated below.
		tvPinyin.visibility = View.GONE

		// Size tiers by list size: 5 to 8 gives 36 sp text in 54 dp tiles, 9 or 10 gives 32 sp in
		// 48 dp, and any other size, including fewer than 5 or more than 10, gives 24 sp in 34 dp.
		if ((5 <= datas!!.size && datas!!.size < 9)) {
			tvWordName.textSize = 36f
			linearParam.height = ScreenUtils.dp2px(mContext, 54f)
			linearParam.width = ScreenUtils.dp2px(mContext, 54f)
		} else {
			if (datas!!.size == 9) {
				tvWordName.textSize = 32f
				linearParam.height = ScreenUtils.dp2px(mContext, 48f)
				linearParam.width = ScreenUtils.dp2px(mContext, 48f)
			} else if (datas!!.size == 10) {
				tvWordName.textSize = 32f
				linearParam.height = ScreenUtils.dp2px(mContext, 48f)
				linearParam.width = ScreenUtils.dp2px(mContext, 48f)
			} else {
				tvWordName.textSize = 24f
				linearParam.height = ScreenUtils.dp2px(mContext, 34f)
				linearParam.width = ScreenUtils.dp2px(mContext, 34f)
			}
		}
		mRelativeImage.layoutParams = linearParam
		mRelativeWord.layoutParams = linearParam0
		// Positions 0 to 7 show normally, position 8 keeps its tile but shows "..." instead of the
		// character, and position 9 onward is GONE; e.g. a 12-character list shows eight
		// characters and an ellipsis.
		val position = helper.adapterPosition
		if (position > 7) {
			if (position > 8) {
				mLinearWord.visibility = View.GONE
			} else {
				mLinearWord.visibility = View.VISIBLE
				tvWordName.text = "..."
			}
		} else {
			mLinearWord.visibility = View.VISIBLE
		}
		// Empty search text leaves the colors as they are; otherwise characters contained in it
		// take the theme color, and the rest take the color_000000 resource.
		if (!TextUtils.isEmpty(searchName)) {
			if (searchName.contains(item.wordName)) {
				tvPinyin.setTextColor(mContext.getColor(R.color.color_theme))
				tvWordName.setTextColor(mContext.getColor(R.color.color_theme))
			} else {
				tvPinyin.setTextColor(mContext.getColor(R.color.color_000000))
				tvWordName.setTextColor(mContext.getColor(R.color.color_000000))
			}
		}
		mLinearWord.setOnClickListener {
			if (wordCategory == 2) {
			} else {
			}
		}
	}
}
