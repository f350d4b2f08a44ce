/*
 * Binds each ArticleSplit of a passage as a tappable chip and, on tap, looks up the matching
 * character or word details to show in a popup anchored to the chip. Type "1" splits are matched
 * against characterList by characterName. Type "2" splits are matched against wordList by
 * wordName, unless they carry sub-splits in isCharacter. In that case a reused UICourseWordDialog
 * lists the parts plus the whole split, and each pick is resolved again by name length. Both lists
 * are nullable public properties, and a null or empty list makes the tap do nothing.
 */
package com.classic.buddha.ui.library.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.dialog.CustomLearnCharacterPopups
import com.classic.buddha.dialog.UICourseWordDialog
import com.classic.buddha.ui.ask.model.CharacterInfo
import com.classic.buddha.ui.ask.model.WordInfo
import com.classic.buddha.ui.words.bean.ArticleSplit
import com.lxj.xpopup.XPopup

/**
 * Description: 图文展示 <br></br>
 */

class CourseArticleWordAdapter(data: List<ArticleSplit>, var characterList: List<CharacterInfo>? = null, var wordList: List<WordInfo>? = null)
    : BaseQuickAdapter<ArticleSplit, BaseViewHolder>(R.layout.item_learn_word, data) {

    private var listener: SimpleListener<*>? = null
    private var wordName: String = ""
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ArticleSplit) {
        val mLinearArticle = helper.getView<LinearLayout>(R.id.mLinearArticle)
        val tvArticle = helper.getView<TextView>(R.id.tvArticle)
        val adapterPosition = helper.adapterPosition
        tvArticle.text = item.name
        // Only types "1" and "2" get the highlighted background and a click handler; the integer
        // passed along becomes the isCharacter switch in updateWordShow.
        if (item.type == "1") {// 字词
            mLinearArticle.setBackgroundResource(R.drawable.bg_shape_30_theme_24)
            tvArticle.setTextColor(ContextCompat.getColor(mContext, R.color.color_9F8263))
            mLinearArticle.setOnClickListener { view -> updateWordShow(view, item, 1) }
        } else if (item.type == "2") {// 经文
            mLinearArticle.setBackgroundResource(R.drawable.bg_shape_30_theme_24)
            tvArticle.setTextColor(ContextCompat.getColor(mContext, R.color.color_9F8263))
            mLinearArticle.setOnClickListener { view -> updateWordShow(view, item, 2) }
        } else {
            // Rows are recycled, so the background and listener set for a highlighted split must
            // be cleared here or a plain split would inherit them.
            mLinearArticle.background = null
            mLinearArticle.setOnClickListener(null)
            mLinearArticle.isClickable = false
            tvArticle.setTextColor(ContextCompat.getColor(mContext, R.color.color_9F8263))
        }
    }

    /**
     * Routes a tap: mode 1 searches characterList, and any other value is treated as a passage
     * split that goes either to the word list or to the multi-part dialog.
     */
    private fun updateWordShow(view: View, article: ArticleSplit, isCharacter: Int) {
        if (isCharacter == 1) {// 字词
            var characterInfoSelect: CharacterInfo? = null
            if (this.characterList == null || this.characterList!!.size == 0)
                return
            // The loop has no break, so when several entries share the name the last one wins;
            // with no match no popup is shown.
            for (characterInfo in this.characterList!!) {
                if (characterInfo.characterName == article.name) {
                    characterInfoSelect = characterInfo
                }
            }
            if (characterInfoSelect != null) {// 根据这个字词给的数据进行显示
                upCustomLearnCharacterPopups(view, characterInfoSelect)
            }
        } else {// 经文
            // 不是单个的字词有可能是联合的字词
            if (article.isCharacter == null || article.isCharacter.size == 0) {
                // A passage split with no sub-parts is looked up as a single word by exact name.
                var wordInfoSelect: WordInfo? = null
                if (this.wordList == null || this.wordList!!.size == 0)
                    return
                for (wordInfo in this.wordList!!) {
                    if (wordInfo.wordName == article.name) {
                        wordInfoSelect = wordInfo
                    }
                }
                if (wordInfoSelect != null) {// 根据这个字词给的数据进行显示
                    upCustomLearnWordPopups(view, wordInfoSelect)
                }
            } else {
                //展示多字词
                val list = ArrayList<ArticleSplit>()
                // The dialog list holds the sub-splits first and the whole split last, so the last
                // index resolves the full phrase.
                list.addAll(article.isCharacter)
                list.add(article)
                // The adapter's context must be an Activity for this cast to succeed.
                showUICourseWord(view, list, mContext as Activity)
            }
        }
    }

    /**
     * 显示多字词
     */
    private var historyDialog: UICourseWordDialog? = null
    /**
     * The dialog is created once and kept in historyDialog, then refilled and shown on each call;
     * the listener is replaced every time so it captures the current list and anchor view.
     */
    private fun showUICourseWord(view: View, list: List<ArticleSplit>, context: Activity) {
        if (historyDialog == null) {
            historyDialog = UICourseWordDialog(context)
        }
        historyDialog!!.setOnCancelListener()
        historyDialog!!.updateModel(list)
        historyDialog!!.show()
        historyDialog!!.setOnSimpleListener(object : SimpleListener<Any>() {
            override fun onClick(o: Any) {
                // The generic callback carries the tapped index as an Int and is forwarded to the
                // position overload.
                onClick((o as Int))
            }

            override fun onClick(position: Int) {
                super.onClick()
                val split = list.get(position)// 获取到文字内容
                //需要进行判断是否为多字符
                val name = split.name
                // Single-character names are resolved as characters and longer ones as words; for
                // example "佛" is searched in characterList and "佛陀" in wordList.
                if (name.length == 1) {
                    if (characterList == null || characterList!!.size == 0)
                        return

                    var characterInfoSelect: CharacterInfo? = null
                    for (characterInfo in characterList!!) {
                        if (characterInfo.characterName == split.name) {
                            characterInfoSelect = characterInfo
                        }
                    }
                    if (characterInfoSelect != null) {// 根据这个字词给的数据进行显示
                        upCustomLearnCharacterPopups(view, characterInfoSelect)
                    }
                } else {
                    if (wordList == null || wordList!!.size == 0)
                        return

                    var wordInfoSelect: WordInfo? = null
                    for (wordInfo in wordList!!) {
                        if (wordInfo.wordName == split.name) {
                            wordInfoSelect = wordInfo
                        }
                    }
                    if (wordInfoSelect != null) {// 根据这个字词给的数据进行显示
                        upCustomLearnWordPopups(view, wordInfoSelect)
                    }
                }
            }
        })
    }

    /**
     * 显示单字详情弹出框
     */
    internal fun upCustomLearnCharacterPopups(view: View, characterInfoSelect: CharacterInfo) {
        // A new popup instance is built for each tap and anchored to the tapped view through
        // atView.
        val customLearnCharacterPopups = CustomLearnCharacterPopups(mContext)
        XPopup.Builder(mContext)
                .atView(view)
                .hasShadowBg(false)
                .hasStatusBar(true)
                .isLightNavigationBar(false)
                .hasNavigationBar(true)
                .borderRadius(20f)
                .asCustom(customLearnCharacterPopups)
                .show()
        // The character data is applied after show() to the same popup instance that was passed to
        // asCustom.
        customLearnCharacterPopups.updateCharacterInfo(characterInfoSelect)
    }

    /**
     * 显示词语详情弹出框
     */
    internal fun upCustomLearnWordPopups(view: View, characterInfoSelect: WordInfo) {
        // Same popup class and display options as the character case; only the data setter
        // differs.
        val customLearnCharacterPopups = CustomLearnCharacterPopups(mContext)
        XPopup.Builder(mContext)
                .atView(view)
                .hasShadowBg(false) // 去掉半透明背景
                .hasStatusBar(true)
                .isLightNavigationBar(false)
                .hasNavigationBar(true)
                .borderRadius(20f)
                .asCustom(customLearnCharacterPopups)
                .show()
        customLearnCharacterPopups.updateWordInfo(characterInfoSelect)
    }
}
