/*
 * Binds example sentences under a definition, showing the translation line only when it has text.
 * Each row gets an audio icon that speaks its sentence. TTSUtils is reached through getInstances
 * with the context and 1.5f, and the adapter registers a SimpleListener on it after starting
 * playback.
 */
package com.classic.buddha.ui.chat.adapter

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.words.bean.SentenceList
import com.classic.buddha.utils.TTSUtils

class PopExplanationChildAdapter(data: List<SentenceList>?, private var wordName: String, private var indexs: Int) : BaseQuickAdapter<SentenceList, BaseViewHolder>(R.layout.item_words_pop_explanation_child, data) {
    private var listener: SimpleListener<*>? = null
    /**
     * Handler() with no arguments is tied to the looper of the thread that creates the adapter, so
     * work posted from the speech callback runs on that thread.
     */
    val mHandler = Handler()
    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: SentenceList) {
        val explanationRecyclerView = helper.getView<RecyclerView>(R.id.explanationRecyclerView)
        val tvExplanationEnglish = helper.getView<TextView>(R.id.tv_explanation_english)
        val icExplanationAudio = helper.getView<View>(R.id.ic_explanation_audio)

        if (!TextUtils.isEmpty(item.sentenceTranslation)){
            tvExplanationEnglish.visibility = View.VISIBLE
            tvExplanationEnglish.text = item.sentenceTranslation
        }else{
            tvExplanationEnglish.visibility = View.GONE
        }

        (icExplanationAudio  as ImageView).setOnClickListener(View.OnClickListener {
            // playText receives the row's sentence, the icon view and the value 1. The listener is
            // attached right after this, on the instance that getInstances returns.
            TTSUtils.getInstances(mContext, 1.5f).playText(item.sentence, icExplanationAudio, 1)
            TTSUtils.getInstances(mContext, 1.5f)!!.setSimpleListener(object : SimpleListener<String>() {
                override fun onClick(type: String) {
                    mHandler.post {

                    }
                }
            })
        })
    }
}
