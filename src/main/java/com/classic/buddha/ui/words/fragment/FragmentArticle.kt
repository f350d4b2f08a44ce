/*
 * Shows the article list of a word whose details arrive as JSON in the fragment arguments.
 * loadData reads "type" and "obj", then initAdapter parses the JSON into WordDetailModel and binds
 * a vertical list. It must run after the view exists, because it finds the RecyclerView through
 * requireView.
 */
package com.classic.buddha.ui.words.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.util.GsonUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.words.adapter.ArticleAdapter
import com.classic.buddha.ui.words.bean.ArticleInfo
import com.classic.buddha.ui.words.bean.WordDetailModel
import com.classic.buddha.ui.words.present.ArticleFP

class FragmentArticle : XFragment<ArticleFP?>() {
    private var type: String? = null
    private var obj: String? = null
    private lateinit var mAdapter: ArticleAdapter
    override fun newP(): ArticleFP {
        return ArticleFP()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
        super.loadData()
        val bundle = arguments
        // The arguments are required; a fragment created without them throws here.
        type = bundle!!.getString("type")
        obj = bundle.getString("obj")
        initAdapter()
    }

    var modelList: List<ArticleInfo> = ArrayList()
    private fun initAdapter() {
        val singleBean = GsonUtils.getSingleBean(obj, WordDetailModel::class.java)
        // The article list is used only when type matches the localized article label; any other
        // type keeps the empty list.
        if (type == App.getInstance().getLoaclLanguage().word_Article) {
            modelList = singleBean.articleList
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val itemAnimator: SimpleItemAnimator = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator as SimpleItemAnimator
        // Turning off change animations stops rows from cross-fading when they are updated.
        itemAnimator.supportsChangeAnimations = false
        mAdapter = ArticleAdapter(modelList)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_explanation
    }
}
