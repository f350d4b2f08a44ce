/*
 * Binds each WordInfo into a tile showing the word and its pinyin, and sizes every tile by how
 * many items the list holds rather than by the item itself. The scrolling host pushes a fade value
 * and offset through updateAlphas, which stores them in shared fields and rebinds all rows. On
 * each pass convert reads those fields to fade, hide or lift the pinyin and tile. Each item's
 * isShow flag picks its text colour.
 */
package com.classic.buddha.ui.words.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.WordInfo

class WordsTopAdapter(data: List<WordInfo>, private val searchName: String, private val wordCategory: Int) :
    BaseQuickAdapter<WordInfo, BaseViewHolder>(R.layout.item_words_top, data) {
    /**
     * Holds the list given at construction; every size tier below reads this list's size, not
     * anything about the single word.
     */
    private var datas: List<WordInfo> = ArrayList()
    private var listener: SimpleListener<*>? = null
    /**
     * A value of exactly 1f is the expanded state; any other value sends convert into the
     * scrolling branch.
     */
    private var alpha = 1f
    /**
     * Scroll offset in pixels from updateAlphas, turned into a negative top margin while
     * scrolling.
     */
    private var scrollY = 1

    init {
        datas = data
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: WordInfo) {
        val mLinearWord: LinearLayout = helper.getView(R.id.mLinearWord)
        val tvWordName: TextView = helper.getView<View>(R.id.tv_word_name) as TextView
        //原读音
        val tvPinyin: TextView = helper.getView<View>(R.id.tv_pinyin) as TextView
        val mRelativeImage: LinearLayout = helper.getView(R.id.mRelativeImage)
        val mRelativeWord: LinearLayout = helper.getView(R.id.mRelativeWord)
        // Both params objects are changed in place and then assigned back further down, so the new
        // margin and size take effect.
        val imgP1 = mRelativeImage.layoutParams as LinearLayout.LayoutParams
        val wordP1 = mRelativeWord.layoutParams as LinearLayout.LayoutParams
        tvWordName.text = item.wordName
        tvPinyin.text = item.wordPinyin
        tvPinyin.alpha = alpha
        //移动
        if (alpha != 1f) {
            if (alpha == 0f) {
                tvPinyin.visibility = View.GONE
            } else {
                tvPinyin.visibility = View.VISIBLE
            }
            // Lifts the tile upward as the list scrolls; for example, scrollY 220 gives 220 / 11 =
            // 20 in integer division, so the top margin is -20 px.
            imgP1.topMargin = -(scrollY / 11)
        }
        //正常
        else {
            tvPinyin.visibility = View.VISIBLE
            // Only counts of 1, 2 and 3 set a margin here; for any other count the margin already
            // on the params is kept.
            if (datas.size == 1) {
                imgP1.topMargin = ScreenUtils.dp2px(mContext, 1f)
            } else if (datas.size == 2) {
                imgP1.topMargin = ScreenUtils.dp2px(mContext, 6f)
            } else if (datas.size == 3) {
                imgP1.topMargin = ScreenUtils.dp2px(mContext, 6f)
            } else if (4 == datas.size) {

            } else if (5 <= datas.size && datas.size < 9) {

            } else if (9 == datas.size) {

            } else if (10 <= datas.size) {

            }
        }
        //(1) 只有1个
        if (datas.size == 1) {
            // Text size is set in sp and the square image box in dp, and both shrink as the item
            // count grows.
            tvWordName.textSize = 70f
            imgP1.height = ScreenUtils.dp2px(mContext, 90f)
            imgP1.width = ScreenUtils.dp2px(mContext, 90f)
        }
        //（2）只有2个
        else if (datas.size == 2) {
            tvWordName.textSize = 60f
            imgP1.height = ScreenUtils.dp2px(mContext, 80f)
            imgP1.width = ScreenUtils.dp2px(mContext, 80f)
        }
        //（3） 只有3个汉字
        else if (datas.size == 3) {
            tvWordName.textSize = 50f
            imgP1.height = ScreenUtils.dp2px(mContext, 70f)
            imgP1.width = ScreenUtils.dp2px(mContext, 70f)
        }
        //（4） 只有4个汉字
        else if (4 == datas.size) {
            tvWordName.textSize = 40f
            imgP1.height = ScreenUtils.dp2px(mContext, 64f)
            imgP1.width = ScreenUtils.dp2px(mContext, 64f)
        }
        // 5到8个汉字
        else if (5 <= datas.size && datas.size < 9) {
            // For example, 7 items land here: 36sp text inside a 54 by 54 dp box.
            tvWordName.textSize = 36f
            imgP1.height = ScreenUtils.dp2px(mContext, 54f)
            imgP1.width = ScreenUtils.dp2px(mContext, 54f)
        } else if (9 == datas.size) {// (5) 只有9个汉字
            tvWordName.textSize = 32f
            imgP1.height = ScreenUtils.dp2px(mContext, 48f)
            imgP1.width = ScreenUtils.dp2px(mContext, 48f)
        }
        // （6） 只有10个汉字
        else if (10 == datas.size) {
            tvWordName.textSize = 32f
            imgP1.height = ScreenUtils.dp2px(mContext, 48f)
            imgP1.width = ScreenUtils.dp2px(mContext, 48f)
        } else {// （7） 其他数量（含超过10个汉字）
            tvWordName.textSize = 24f
            imgP1.height = ScreenUtils.dp2px(mContext, 34f)
            imgP1.width = ScreenUtils.dp2px(mContext, 34f)
        }
        mRelativeImage.layoutParams = imgP1
        mRelativeWord.layoutParams = wordP1
        val position = helper.adapterPosition


        // isShow gives both texts the theme colour; otherwise both are set to black, which also
        // resets a row recycled from a highlighted item.
        if (item.isShow) {
            tvPinyin.setTextColor(mContext.getColor(R.color.color_theme))
            tvWordName.setTextColor(mContext.getColor(R.color.color_theme))
        } else {
            tvPinyin.setTextColor(mContext.getColor(R.color.color_000000))
            tvWordName.setTextColor(mContext.getColor(R.color.color_000000))
        }
        mLinearWord.setOnClickListener { v: View? ->
        }
    }

    /**
     * Stores the current fade and scroll offset, then notifyDataSetChanged rebinds every visible
     * row so all tiles update together.
     */
    fun updateAlphas(alphase: Float, scrollY: Int) {
        alpha = alphase
        this.scrollY = scrollY
        notifyDataSetChanged()
    }
}
