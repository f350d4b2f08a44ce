/*
 * Lays out the characters of a searched word as a grid of tiles and enlarges and colors each
 * character that the search text contains.
 */
package com.classic.buddha.ui.words.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.view.SquareLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.WordInfo

class WordsFormationPopAdapter(data: MutableList<WordInfo>, searchName: String, wordCategory: Int) : BaseQuickAdapter<WordInfo, BaseViewHolder>(R.layout.item_words_formation_bg, data) {

	private var datas: MutableList<WordInfo>? = null
	private var searchName: String = ""
	private var wordCategory: Int = 0
	private var listener: SimpleListener<*>? = null
	fun setListener(listener: SimpleListener<*>?) {
		this.listener = listener
	}

	init {
		datas = data
		this.searchName = searchName
		this.wordCategory = wordCategory
	}

	override fun convert(helper: BaseViewHolder, item: WordInfo) {
		val mRelativeImage = helper.getView<SquareLayout>(R.id.mRelativeImage)
		val tv_words = helper.getView<TextView>(R.id.tv_word_name)

		tv_words.text = item.wordName
		// With fewer than five entries, each square tile is fixed at 60 by 60 dp; because the test
		// uses the whole list size, every tile in one list gets the same choice.
		if (datas!!.size < 5) {
			val layoutParams = mRelativeImage.layoutParams
			layoutParams.height = ScreenUtils.dp2px(mContext, 60f)
			layoutParams.width = ScreenUtils.dp2px(mContext, 60f)
			mRelativeImage.layoutParams = layoutParams
		}

		// Empty search text keeps the layout's defaults. Otherwise a character found by substring
		// match, e.g. "b" in "ab", gets the theme color at 28 sp, and the rest get a fixed grey at
		// 22 sp.
		if (!TextUtils.isEmpty(searchName)) {
			if (searchName.contains(item.wordName)) {
				tv_words.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme))
				tv_words.textSize = 28f
			} else {
				tv_words.setTextColor(Color.parseColor("#333333"))
				tv_words.textSize = 22f
			}
		}
	}
}
