/*
 * Shows a word's definitions as a single-column list, built from the WordDetailModel JSON passed
 * in the "obj" argument. loadData reads the arguments, gets the shared TTSUtils instance and only
 * then builds the adapter. The adapter receives the definitions, the word name and that speech
 * helper.
 */
package com.classic.buddha.ui.words.fragment

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.util.GsonUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.words.adapter.ExplanationAdapter
import com.classic.buddha.ui.words.bean.DefinitionList
import com.classic.buddha.ui.words.bean.WordDetailModel
import com.classic.buddha.ui.words.present.ExplanationFP
import com.classic.buddha.utils.TTSUtils

class FragmentExplanation : XFragment<ExplanationFP?>() {
    var modelList: List<DefinitionList> = ArrayList()
    private lateinit var ttsUtils: TTSUtils
    private var type: String? = null
    private var obj: String? = null
    private lateinit var mAdapter: ExplanationAdapter
    override fun newP(): ExplanationFP {
        return ExplanationFP()
    }

    override fun initData(savedInstanceState: Bundle?) {}
    override fun loadData() {
        super.loadData()
        val bundle = arguments
        type = bundle!!.getString("type")
        obj = bundle.getString("obj")
        // This must be set before initAdapter runs, because initAdapter passes this lateinit field
        // to the adapter.
        ttsUtils = TTSUtils.getInstance(context)
        initAdapter()
    }

    private fun initAdapter() {
        val singleBean = GsonUtils.getSingleBean(obj, WordDetailModel::class.java)
        // Definitions are shown only when type equals the localized explanation label; otherwise
        // the list stays empty, but the word name is still passed.
        if (type == App.getInstance().loaclLanguage.word_Explanation) {
            modelList = singleBean.definitionList
        }
        // A grid with one span behaves as a plain vertical list.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(context, 1)
        val itemAnimator: SimpleItemAnimator = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator as SimpleItemAnimator
        // Avoids the change cross-fade when a row is rebound.
        itemAnimator.supportsChangeAnimations = false
        val wordName = singleBean.wordName
        mAdapter = ExplanationAdapter(modelList, wordName, ttsUtils)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_explanation
    }
}
