/*
 * Lists related words (the word list, synonyms or antonyms) from the WordDetailModel JSON in the
 * arguments, choosing which by the "type" argument. initAdapter records the choice as a status
 * code and hands it to WordsAdapter. It then adds a footer and wires row clicks that open
 * WordActivity for the tapped word. The click handler indexes the same modelList that the adapter
 * was given.
 */
package com.classic.buddha.ui.words.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.model.DailyWordInfo
import com.classic.buddha.ui.words.activity.WordActivity
import com.classic.buddha.ui.words.adapter.WordsAdapter
import com.classic.buddha.ui.words.bean.WordDetailModel
import com.classic.buddha.ui.words.present.WordsFP

class FragmentWords : XFragment<WordsFP?>() {
    private var type: String? = null
    private var obj: String? = null
    private lateinit var mAdapter: WordsAdapter
    var modelList: List<DailyWordInfo> = ArrayList()
    override fun newP(): WordsFP {
        return WordsFP()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun loadData() {
        super.loadData()
        val bundle = arguments
        // Throws if the fragment was created without arguments.
        type = bundle!!.getString("type")
        obj = bundle.getString("obj")
        initAdapter()
    }

    private fun initAdapter() {
        // 2 marks the plain word list and 1 marks synonyms or antonyms; 0 remains when type
        // matches none of the localized labels, which leaves modelList empty.
        var status = 0
        val singleBean = GsonUtils.getSingleBean(obj, WordDetailModel::class.java)
        if (type == App.getInstance().getLoaclLanguage().word_Words) {
            modelList = singleBean.wordList
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 1)
            status = 2
        } else if (type == App.getInstance().getLoaclLanguage().word_Synonym) {
            modelList = singleBean.synonymList
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 1)
            status = 1
        } else if (type == App.getInstance().getLoaclLanguage().word_Antonym) {
            modelList = singleBean.antonymList
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 1)
            status = 1
        }
        val itemAnimator: SimpleItemAnimator = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        // A read-only copy of the chosen status, captured by the click callback below.
        val finalStatus = status
        mAdapter = WordsAdapter(modelList, status)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter.addFooterView(getFoorView())
        mAdapter.setListener(object : SimpleListener<Any?>() {
            // The generic click arrives as a boxed number and is forwarded to the Int overload, so
            // both paths share one handler.
            override fun onClick(o: Any?) {
                onClick((o as Number).toInt())
            }

            override fun onClick(position: Int) {
                // Indexes the list handed to the adapter, so the position must fall within it.
                val info = modelList[position]
                // Rows with an empty word name open nothing.
                if (!TextUtils.isEmpty(info.wordName)) {
                    // Synonyms and antonyms are opened by their category code, plain words by their own code
                    if (finalStatus == 1) {
                        Router.newIntents(context).to(WordActivity::class.java).putInt("TYPE", info.wordCategory).putString("ID", info.categoryWordCode).putString("Data", info.wordName).launch()
                    } else {
                        Router.newIntents(context).to(WordActivity::class.java).putInt("TYPE", info.wordCategory).putString("ID", info.wordCode).putString("Data", info.wordName).launch()
                    }
                }
            }
        })
    }

    /**
     * Inflates the footer against the RecyclerView's parent so it gets matching layout params
     * without being attached, then sets its divider line to 50 dp tall.
     */
    private fun getFoorView(): View {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.layout_pinyin_characters_bottom, requireView().findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup, false)
        val viewLine = view.findViewById<View>(R.id.view_line)
        val lineParams = viewLine.layoutParams
        lineParams.height = ScreenUtils.dp2px(context, 50f)
        viewLine.layoutParams = lineParams
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_word
    }
}
