/*
 * Lists masters in a two-column grid under a localized header and opens a chat screen for the
 * master that is tapped. initData asks the presenter for the page given by mPage. The rows of the
 * AskMasterData that reaches getASKMasterListSuccess feed both the adapter and the click handler,
 * which sends the chosen row on as a Serializable extra.
 */
package com.classic.buddha.ui.ask.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.ask.adapter.MasterSelectAdapter
import com.classic.buddha.ui.ask.model.AskMasterData
import com.classic.buddha.ui.ask.present.AskMasterAP
import com.classic.buddha.utils.ScreenUtils
import com.classic.buddha.view.NoHeaderItemDecoration

import kotlinx.android.synthetic.main.activity_ask_master.*

class AskMasterActivity : XActivity<AskMasterAP>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_ask_master
    }

    companion object {
        fun newInstance(): AskMasterActivity {
            return AskMasterActivity()
        }
    }

    override fun newP(): AskMasterAP {
        return AskMasterAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Top padding is turned off, and full-screen mode with a dark status bar is applied before
        // the list request goes out.
        shouldPaddingTop = false
        ScreenUtils.fullScreen(context)
        setStatusBlack()
        p.getASKMasterList(mPage)
        ivHeadBack.setOnClickListener {
            finish()
        }
    }

    fun getASKMasterListSuccess(data: AskMasterData) {
        // Two columns, as on the home grid.
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Item spacing here is 20 dp, converted through ScreenUtils.dp2px, which is narrower than
        // the 30 dp used on the home grid.
        val decoration = NoHeaderItemDecoration(context, ScreenUtils.dp2px(20f))
        val mAdapter = MasterSelectAdapter(data.rows)
        // Stable ids are enabled before the adapter is attached, because RecyclerView rejects this
        // call afterwards.
        mAdapter.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter
        mAdapter.addHeaderView(getHeaderView())
        mRecyclerView.addItemDecoration(decoration)

        mAdapter.setListener(object : SimpleListener<Int>() {
            // The position indexes data.rows directly, the same rows given to MasterSelectAdapter.
            // The row is passed whole under Data, so its type must be Serializable.
            override fun onClick(position: Int) {
                super.onClick()
                val info = data.rows[position]
                Router.newIntent(context).to(AskMasterChatActivity::class.java)
                        .putSerializable("Data", info)
                        .launch()
            }
        })
    }


    private fun getHeaderView(): View {
        // Inflating against the parent supplies layout params, and attachToRoot false leaves the
        // view for the adapter to add as a header.
        val view = layoutInflater.inflate(R.layout.layout_select_ask_head, mRecyclerView.parent as ViewGroup, false)
        val title = view.findViewById(R.id.tvAskHeadTitle) as TextView
        val subTitle = view.findViewById(R.id.tvAskHeadSubtitle) as TextView
        title.text = App.instance.loaclLanguage.ask_master_title
        subTitle.text = App.instance.loaclLanguage.ask_master_subtitle

        return view
    }

    private fun getFooterView(): View {
        val view = layoutInflater.inflate(R.layout.layout_select_ask_footer, mRecyclerView.parent as ViewGroup, false)
        val tvAskFooterTitle = view.findViewById(R.id.tvAskFooterTitle) as TextView
        // The footer label reuses the home screen's ask_title string.
        tvAskFooterTitle.text = App.instance.loaclLanguage.ask_title
        return view
    }

}
