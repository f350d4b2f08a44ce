/*
 * Shows the Ask home screen as a two-column grid of cards under a localized header, and opens a
 * different screen depending on which card is tapped. When the view is created, the back arrow is
 * hidden and the presenter is asked for the home cards. The card list that reaches
 * getAskHomeCardListSuccess drives both the adapter and the click routing, because the listener
 * looks items up by position in that same list.
 */
package com.classic.buddha.ui.ask

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.activity.AskBuddhaChatActivity
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchEnterpriseActivity
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchWordActivity
import com.classic.buddha.ui.ask.activity.AskMasterActivity
import com.classic.buddha.ui.ask.adapter.SelectQuestionAdapter
import com.classic.buddha.ui.ask.model.HomeTipsInfo
import com.classic.buddha.ui.ask.present.HomeFP
import com.classic.buddha.ui.ask.product.ProductListActivity
import com.classic.buddha.ui.library.activity.BookActivity
import com.classic.buddha.utils.ScreenUtils
import com.classic.buddha.view.NoHeaderItemDecoration

import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : XFragment<HomeFP>() {

    // Besides returning the layout id, each call also turns off top padding and applies
    // full-screen mode and a dark status bar, so these settings travel with the layout lookup.
    override fun getLayoutId(): Int {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(context)
        setStatusBlack()
        return R.layout.fragment_home
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun newP(): HomeFP {
        return HomeFP()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen has no back navigation, so the back arrow is hidden before the card list is
        // requested.
        ivHeadBack.visibility = View.GONE
        p.askHomeCardList()
    }

    fun getAskHomeCardListSuccess(modelList: List<HomeTipsInfo>) {
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val decoration = NoHeaderItemDecoration(context, ScreenUtils.dp2px(30f))
        val mAdapter = SelectQuestionAdapter(modelList)
        // Stable ids must be switched on before the adapter is attached, because RecyclerView
        // rejects this call once the adapter has observers, so this line has to stay above the
        // assignment.
        mAdapter.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter
        mAdapter.addHeaderView(getHeaderView())
        mRecyclerView.addItemDecoration(decoration)

        // Routing depends only on tipsCode, matched against exact strings. A card whose code
        // matches none of the six branches does nothing when tapped.
        mAdapter.setListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                super.onClick()
                val info = modelList[position]

                if (info.tipsCode == "ask_budda") {
                    Router.newIntent(context).to(AskBuddhaChatActivity::class.java)
                            .launch()
                } else if (info.tipsCode == "ask_master") {
                    Router.newIntent(context).to(AskMasterActivity::class.java)
                            .launch()
                } else if (info.tipsCode == "ask_dictionary") {
                    Router.newIntent(context).to(AskBuddhaSearchWordActivity::class.java)
                            .launch()
                } else if (info.tipsCode == "ask_organization") {
                    Router.newIntent(context).to(AskBuddhaSearchEnterpriseActivity::class.java)
                            .launch()
                } else if (info.tipsCode == "ask_business") {
                    // Only the business card passes an extra, the int 1 under the key budda, to
                    // the product list.
                    Router.newIntent(context).to(ProductListActivity::class.java)
                            .putInt("budda", 1)
                            .launch()
                } else if (info.tipsCode == "ask_library") {
                    Router.newIntent(context).to(BookActivity::class.java)
                            .launch()
                }

            }
        })
    }

    private fun getHeaderView(): View {
        // Passing the parent gives the inflated header proper layout params, while attachToRoot
        // false leaves it unattached so the adapter can add it as a header.
        val view = layoutInflater.inflate(R.layout.layout_select_ask_head, mRecyclerView.parent as ViewGroup, false)
        val title = view.findViewById(R.id.tvAskHeadTitle) as TextView
        val subTitle = view.findViewById(R.id.tvAskHeadSubtitle) as TextView
        // Both header strings come from the app-wide language object rather than from resources.
        title.text = App.instance.loaclLanguage.ask_title
        subTitle.text = App.instance.loaclLanguage.ask_subtitle

        return view
    }

    private fun getFooterView(): View {
        val view = layoutInflater.inflate(R.layout.layout_select_ask_footer, mRecyclerView.parent as ViewGroup, false)

        return view
    }

}
