/*
 * Shows a wallet screen with a paged list of invited users and a header holding the total balance,
 * a withdrawal link and a code popup. initData sets the title bar and calls loadData, which wires
 * the RecyclerView, adapter, header and refresh and load-more listeners, then builds the first
 * page request; onResume resets to page 1 and builds it again. Replies arrive through
 * getBeInvitedUsersSuccess or getBeInvitedUsersFail, which share mPage with the listeners: refresh
 * sets it to 1, load-more raises it before the request, and a failure lowers it back. beanInfos
 * and userBalance are set only by a success, and they feed the popup and the withdrawal screen.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.MUser
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.mine.adapter.IncomeTopAdapter
import com.classic.buddha.ui.mine.adapter.Incomedapter
import com.classic.buddha.ui.mine.model.BeInvitedUsersInfo
import com.classic.buddha.ui.mine.model.BeInvitedUsersModel
import com.classic.buddha.ui.mine.present.IncomeAP
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class IncomeActivity : XActivity<IncomeAP>(), View.OnClickListener {
    /**
     * Holds every row loaded so far across pages. It is cleared when page 1 arrives and grows with
     * each non-empty page.
     */
    var modelList = mutableListOf<BeInvitedUsersInfo>()
    private lateinit var mAdapter: Incomedapter

    /**
     * The last successful response. It stays null until the first success, and while it is null
     * the code popup does not open.
     */
    private var beanInfos: BeInvitedUsersModel? = null
    private var tv_code: TextView? = null
    /**
     * The raw balance from the last response, passed unchanged as the "Data" extra to
     * IncomeCashActivity. It is null until a success carries a non-empty value.
     */
    private var userBalance: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_invide
    }

    override fun newP(): IncomeAP {
        return IncomeAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).setText(App.getInstance().getLoaclLanguage().mine_wallet)
        findViewById<View>(R.id.ivHeadBack).setOnClickListener { v: View? -> finish() }
        mPage = 1
        loadData()
    }

    private fun loadData() {
        linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(linearLayoutManager)
        mAdapter = Incomedapter(modelList)
        mAdapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(mAdapter)
        // The headerView getter inflates a new view on each access and rebinds tv_code to it. It
        // is read only here, so tv_code points at the header that is shown.
        mAdapter.addHeaderView(headerView)
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int -> }

        //刷新
        val layout = findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout)
        // A pull-to-refresh starts again from page 1, so the success handler clears modelList
        // before it adds rows.
        layout.setOnRefreshListener {
            mPage = 1
            initNetData()
        }
        //加载
        layout.setOnLoadMoreListener {
            // mPage moves forward before the request is built, and getBeInvitedUsersFail moves it
            // back if that page fails.
            mPage++
            initNetData()
        }
        initNetData()
    }

    private var linearLayoutManager: LinearLayoutManager? = null
    override fun onResume() {
        super.onResume()
        mPage = 1
        initNetData()
    }

    override fun widgetClick(v: View) {}
    private val headerView: View
        //添加顶部
        get() {
            // Passing the parent with attachToRoot false gives the header proper layout params and
            // leaves the adapter to attach it.
            val layoutView = layoutInflater.inflate(R.layout.item_income_header, findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup, false)
            tv_code = layoutView.findViewById(R.id.tv_code)
            val main1 = layoutView.findViewById<View>(R.id.mine_invest) as TextView
            val income_cash = layoutView.findViewById<View>(R.id.income_cash) as TextView
            val linear_code = layoutView.findViewById<View>(R.id.linear_code) as LinearLayout
            main1.setOnClickListener { }
            // Opens the withdrawal screen with the balance from the last success. The value is
            // null if no success has set it.
            income_cash.setOnClickListener {
                Router.newIntent(context)
                    .to(IncomeCashActivity::class.java)
                    .putString("Data", userBalance)
                    .launch()
            }
            linear_code.setOnClickListener { view: View -> initListener(view) }
            return layoutView
        }

    private fun initListener(root: View) {
        if (beanInfos != null) {
            val modelList: MutableList<BeInvitedUsersModel> = ArrayList()
            modelList.add(beanInfos!!)
            // The popup adapter gets a one-item list that holds only the latest response.
            val adapter = IncomeTopAdapter(this, modelList)
            // Builds a 160 by 80 dp popup anchored to the tapped view. It dims the background to
            // 0.3 and is offset 5 dp when it shows above the anchor.
            val popup = QMUIPopups.listPopup(this,
                    QMUIDisplayHelper.dp2px(this, 160),
                    QMUIDisplayHelper.dp2px(this, 80),
                    adapter,
                    null)
                    .animStyle(3)
                    .preferredDirection(0)
                    .shadow(true)
                    .dimAmount(0.3f)
                    .offsetYIfTop(QMUIDisplayHelper.dp2px(this, 5))
                    .skinManager(QMUISkinManager.defaultInstance(this))
                    .borderColor(R.color.color_white)
                    .onDismiss {
                    }
            popup.show(root)
        }
    }

    private fun initNetData() {
        // Builds the paging request for the current page with ten rows per page. For example, when
        // mPage is 3, pageNum becomes "3".
        val bean = ModelInfoBean()
        bean.pageNum = mPage.toString() + ""
        bean.pageSize = "10"
    }

    fun getBeInvitedUsersSuccess(beanInfo: BeInvitedUsersModel) {
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
        if (mPage == 1) {
            modelList.clear()
        }
        beanInfos = beanInfo
        if (!TextUtils.isEmpty(beanInfo.userBalance)) {
            userBalance = beanInfo.userBalance
        }
        if (!TextUtils.isEmpty(beanInfo.totalBalance)) {
            val price = getString(R.string.learn_price)
            val code = beanInfo.totalBalance
            val result = code.toDouble()
            //1 分 = 0.01 元
            val codes = String.format("%.2f", result / 100)
            tv_code!!.text = price + codes
        }
        val pageInfo = beanInfo.pageInfo
        // A null list returns early and leaves both the adapter and the load-more state unchanged.
        if (pageInfo.list == null) {
            return
        }
        // An empty page marks the end of load-more and returns; the indicators were already
        // stopped above.
        if (pageInfo.list.size == 0) {
            mAdapter.loadMoreEnd(true)
            return
        }
        modelList.addAll(pageInfo.list)
        // The first page replaces the adapter's data, and each later page is appended to it.
        if (mPage == 1) {
            mAdapter.setNewData(pageInfo.list)
        } else {
            mAdapter.addData(pageInfo.list)
            mAdapter.notifyDataSetChanged()
        }
        this@IncomeActivity.runOnUiThread {
            // Load-more closes once the server's page count is reached. With pages 3 and mPage 3,
            // loadMoreEnd runs; with mPage 2, loading more stays enabled.
            if (pageInfo.pages <= mPage) {
                mAdapter.loadMoreEnd(true)
            } else {
                mAdapter.loadMoreComplete()
                mAdapter.setEnableLoadMore(true)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * On failure the indicators stop, and after a failed load-more mPage steps back to the last
     * loaded page.
     */
    fun getBeInvitedUsersFail() {
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
        // Page 1 is never lowered, so a failed refresh retries page 1. A failed load-more from
        // page 2 to page 3 returns mPage to 2, so the next load-more asks for page 3 again.
        if (mPage > 1) {
            mPage--
        }
    }

    fun getUserInfoSuccess(beanInfo: MUser) {}
}
