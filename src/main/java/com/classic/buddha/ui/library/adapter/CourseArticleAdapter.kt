/*
 * Shows each ArticleAssemble paragraph as a nested 11-column grid of words, using
 * CourseArticleWordAdapter with the shared character and word lists. Word taps are passed to this
 * adapter's listener as a name, pinyin and type. The English text and the interpretation are
 * switched on or off for all rows through the update methods, which rebind every row. The audio
 * button marks its row as selected and calls the no-argument onClick. After a short delay it
 * starts a sound animation and plays the paragraph audio through LMediaPlayerManger.
 */
package com.classic.buddha.ui.library.adapter

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.ask.model.CharacterInfo
import com.classic.buddha.ui.ask.model.WordInfo
import com.classic.buddha.ui.words.bean.ArticleAssemble
import com.classic.buddha.utils.LMediaPlayerManger

class CourseArticleAdapter(data: List<ArticleAssemble>) : BaseQuickAdapter<ArticleAssemble, BaseViewHolder>(R.layout.item_learn_detail_article, data) {
    private var listener: SimpleListener<*>? = null
    private var isShowEnglish = false
    private var isShowInterpret = false
    private var wordName: String = ""
    private var characterList: List<CharacterInfo>? = null
    private var wordList: List<WordInfo>? = null
    /**
     * A value of -1 means no row's audio has been selected yet. Otherwise it holds the position of
     * the last tapped audio button.
     */
    private var audioSelect = -1
    /**
     * The no-argument Handler uses the looper of the thread that creates the adapter, so the
     * delayed audio work runs on that thread.
     */
    private var mHandler = Handler()
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    fun getCharacterList(): List<CharacterInfo>? {
        return characterList
    }

    /**
     * Nothing is redrawn here. A new list reaches the word grids only when rows are bound again.
     */
    fun setCharacterList(characterList: List<CharacterInfo>?) {
        this.characterList = characterList
    }

    fun getWordList(): List<WordInfo>? {
        return wordList
    }

    fun setWordList(wordList: List<WordInfo>?) {
        this.wordList = wordList
    }

    /***
     * 更新显示语言
     */
    fun updateShowLanguage(isShowEnglishs: Boolean) {
        // notifyDataSetChanged rebinds every row so the English line is shown or hidden everywhere
        // at once.
        this.isShowEnglish = isShowEnglishs
        notifyDataSetChanged()
    }

    /***
     * 更新显示语言
     */
    fun updateInterpretLanguage(isShowInterprets: Boolean) {
        this.isShowInterpret = isShowInterprets
        notifyDataSetChanged()
    }

    /***
     * 更新词列表
     */
    fun updateCharacterList(characterLists: List<CharacterInfo>) {
        // As with the setter, this does not notify, so the list takes effect on the next bind.
        characterList = characterLists
    }

    /***
     * 更新词列表
     */
    fun updateWordList(wordLists: List<WordInfo>) {
        wordList = wordLists
    }

    override fun convert(helper: BaseViewHolder, item: ArticleAssemble) {
        val recycle_article = helper.getView<RecyclerView>(R.id.recycle_article)
        val tv_content_trancle = helper.getView<TextView>(R.id.tv_content_trancle)
        val tv_english = helper.getView<TextView>(R.id.tv_english)
        val mAudio = helper.getView<ImageView>(R.id.mAudio)
        recycle_article.visibility = View.VISIBLE
        // Each bind creates a new 11-column layout manager and word adapter for the row's split
        // words, built from whatever character and word lists are set at that moment.
        recycle_article.layoutManager = GridLayoutManager(mContext, 11)
        val adapter = CourseArticleWordAdapter(item.splitList, characterList, wordList)
        recycle_article.adapter = adapter
        recycle_article.isNestedScrollingEnabled = false
        // Forwards the three-string word tap from the inner grid to this adapter's listener, and
        // does nothing if none is set.
        adapter.setListener(object : SimpleListener<String>() {
            override fun onClick(name: String, pinyin: String, type: String) {
                if (listener != null) {
                    listener!!.onClick(name, pinyin, type)
                }
            }
        })
        if (isShowEnglish) {
            tv_english.visibility = View.VISIBLE
            tv_english.text = item.articleEnglishText
        } else {
            tv_english.visibility = View.GONE
        }
        if (isShowInterpret) {
            tv_content_trancle.visibility = View.VISIBLE
            tv_content_trancle.text = item.articleInterpret
        } else {
            tv_content_trancle.visibility = View.GONE
        }

        val position = helper.adapterPosition
        // Every bind resets the button to the static audio icon, so rows that are rebound lose any
        // running animation.
        mAudio.setBackgroundResource(R.mipmap.ic_tutor_audio)
        mAudio.setOnClickListener {
            // When a different row's audio is tapped, the selection moves and all rows are
            // rebound, which puts every icon back to static.
            if (audioSelect != position) {
                audioSelect = position
                notifyDataSetChanged()
            }
            // With an empty audioUrl, the tap only updates the selection: the listener is not
            // called and nothing plays.
            if (!TextUtils.isEmpty(item.audioUrl)) {
                listener?.onClick()
                // The animation and playback are posted 100 ms later, so they run after this click
                // handler returns and after the rebind requested above has been scheduled.
                mHandler.postDelayed({
                    mAudio.setBackgroundResource(R.drawable.animation_config_audio_sound)
                    val animationDrawable = mAudio.background as AnimationDrawable
                    animationDrawable.start()
                    // When playback completes, the callback releases the media player and restores
                    // the static icon on the captured view.
                    LMediaPlayerManger.getInstance().playMusic(0, item.audioUrl) {
                        LMediaPlayerManger.getInstance().releaseMediaPlayer()
                        mAudio.setBackgroundResource(R.mipmap.ic_tutor_audio)
                    }
                }, 100)
            }
        }
    }
}
