/*
 * Shows one master's profile above a paged list of that master's news items, with refresh,
 * load-more, like, follow and ask actions. initData reads the master code from the intent, builds
 * the list with its header and footer, then asks the presenter for the profile and the first news
 * page. The presenter replies through the public callbacks here, which fill the header views,
 * merge pages into modelList and the adapter, and flip the local follow flag. mPage is shared by
 * the refresh, load-more, success and failure paths, and it is always the page being requested or
 * last loaded.
 */
package com.classic.buddha.ui.ask.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.ask.adapter.AskMasterDataAdapter
import com.classic.buddha.ui.ask.model.MasterInfo
import com.classic.buddha.ui.ask.model.MasterNewsData
import com.classic.buddha.ui.ask.model.MasterNewsInfo
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.ask.present.AskMasterDataAP
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AskMasterDataActivity : XActivity<AskMasterDataAP>(),  View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_ask_master_data
    }

    override fun initData(savedInstanceState: Bundle?) {
        this.setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        this.setStatusBlack()
        findViewById<View>(R.id.ivHeadBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvAsk).setText(App.getInstance().getLoaclLanguage().ask_master)

        // A missing "ID" extra still yields a non-null string, because Kotlin renders a null
        // String? as "null" when concatenated with "".
        masterCode =  intent.getStringExtra("ID") + ""

        mPage = 1
        // loadData must run before the detail request: the headerView getter it triggers assigns
        // mPersionImage, mPersionName and the other header fields that getASKMasterDetailSuccess
        // later writes through with !!.
        loadData()
        p.getASKMasterDetail(masterCode)
        findViewById<TextView>(R.id.tvAsk).setOnClickListener(this)
    }

    override fun newP(): AskMasterDataAP {
        return AskMasterDataAP()
    }

    private var linearLayoutManager: LinearLayoutManager? = null

    private var mAdapter: AskMasterDataAdapter? = null

    private var mPersionImage: ImageView? = null
    private var mPersionBirth: TextView? = null
    private var mPersionName: TextView? = null
    private var mPersionContent: TextView? = null
    private var mPersionFollow: TextView? = null
    private var infos: MasterInfo? = null
    private var masterCode = ""

    var modelList: MutableList<MasterNewsInfo> = ArrayList()

    private var tvFollowNum: TextView? = null
    private var tvLikeNum: TextView? = null

    private fun loadData() {

        linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = linearLayoutManager
        mAdapter = AskMasterDataAdapter(context, modelList)
        // Stable ids let the RecyclerView keep item views across the notifyDataSetChanged calls
        // made after each page arrives.
        mAdapter!!.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter!!.addHeaderView(headerView)
        mAdapter!!.addFooterView(footerView)

        mAdapter!!.setOnSimpleListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                // position 0 is the header view
                val info = mAdapter!!.data[position - 1]
                // A like sends only the tapped item's newsCode with zeroed paging fields;
                // getASKMasterNewsLikeSuccess does nothing, so the list is not changed locally
                // afterwards.
                if (type == "like") {
                    showProgressDialog()
                    val bean = SearchReqBean()
                    bean.pageSize = 0
                    bean.pageNum = 0
                    bean.newsCode = info.newsCode
                    p.getASKMasterNewsLike(bean)
                } else if (type == "detail") {
                    // Tapping an item's detail opens MasterNewsDetailActivity with its newsCode
                    // under "post_id".
                    Router.newIntents(context).to(MasterNewsDetailActivity::class.java)
                            .putString("post_id", info.newsCode)
                            .launch()
                }
            }

            override fun onClick(position: Int) {
                super.onClick()
            }

        })

        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener {
            // A pull to refresh restarts from page 1, which makes getASKMasterNewsListSuccess
            // clear the list before adding the new rows.
            mPage = 1
            initNetData()
        }

        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout)!!.setOnLoadMoreListener {
            // mPage is raised before the request, so the failure callback has to undo it; for
            // example, a failing page 3 returns mPage to 2 and the next load-more asks for page 3
            // again.
            mPage++
            initNetData()
        }

        initNetData()
    }

    /**
     * Every read of this property inflates a fresh header and reassigns the header fields, so it
     * is read only once, when loadData attaches it.
     */
    private val headerView: View
        private get() {
            val inflate: View = layoutInflater.inflate(R.layout.item_persion_data_header, findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup, false)
            mPersionImage = inflate.findViewById(R.id.mPersionImage)
            mPersionBirth = inflate.findViewById(R.id.mPersionBirth)
            mPersionName = inflate.findViewById(R.id.mPersionName)
            mPersionContent = inflate.findViewById(R.id.mPersionContent)
            mPersionFollow = inflate.findViewById(R.id.mPersionFollow)
            tvFollowNum = inflate.findViewById(R.id.tvFollowNum)
            tvLikeNum = inflate.findViewById(R.id.tvLikeNum)
            val tvLike: TextView = inflate.findViewById(R.id.tvLike)
            val tvFollow: TextView = inflate.findViewById(R.id.tvFollow)
            tvLike.setText(App.getInstance().getLoaclLanguage().ask_master_likes)
            tvFollow.setText(App.getInstance().getLoaclLanguage().ask_master_followers)
            mPersionFollow!!.setOnClickListener {
                val master = infos ?: return@setOnClickListener
                showProgressDialog()
                val bean = SearchReqBean()
                bean.pageSize = 0
                bean.pageNum = 0
                // This relies on getASKMasterDetailSuccess having set infos first; a tap before
                // the detail response arrives is ignored above.
                bean.masterCode = master.masterCode
                p.userFollow(bean)
            }
            return inflate
        }

    // Toggles the local follow state and the button label
    fun getASKMasterFollowSuccess() {
        // Only the flag and the button label change; tvFollowNum keeps the count from the last
        // detail response.
        infos!!.follow = !infos!!.follow
        if (infos!!.follow) {
            mPersionFollow!!.setText(App.getInstance().getLoaclLanguage().global_unfollow)
        } else {
            mPersionFollow!!.setText(App.getInstance().getLoaclLanguage().global_follow)
        }
    }

    private val footerView: View
        private get() {
            // The footer is added with its title set to empty text.
            val inflate: View = layoutInflater.inflate(R.layout.layout_select_ask_footer, findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup, false)
            val tvAskFooterTitle: TextView = inflate.findViewById(R.id.tvAskFooterTitle)
            tvAskFooterTitle.setText("")
            return inflate
        }

    private fun initNetData() {
        p.getASKMasterNewsList(mPage, masterCode)
    }

    override fun widgetClick(v: View?) {
        when (v?.getId()) {
            // infos stays null until the detail response has been shown, and it is passed to
            // AskMasterChatActivity unchanged under "Data".
            R.id.tvAsk -> Router.newIntent(context)
                    .to(AskMasterChatActivity::class.java)
                    .putSerializable("Data", infos)
                    .launch()
        }
    }

    fun getASKMasterDetailSuccess(info: MasterInfo) {
        infos = info
        ILFactory.getLoader().loadCircle(info.masterAvatar, mPersionImage, null)
        mPersionName!!.setText(info.masterName)
        // A year of 0 is shown as "?", so a birth year of 0 and a death year of 1200 give "?  ~
        // 1200".
        var year1 = "?"
        var year2 = "?"
        if (info.masterBirthYear.toInt() != 0) {
            year1 = info.masterBirthYear.toString()
        }
        if (info.masterDeathYear.toInt() != 0) {
            year2 = info.masterDeathYear.toString()
        }

        mPersionBirth!!.setText("${year1}" + "  ~  " + "${year2}")
        mPersionContent!!.setText(info.masterIntroduce)

        // The button shows the action available next: unfollow when already following, follow
        // otherwise.
        if (info.follow == true) {
            mPersionFollow!!.setText(App.getInstance().getLoaclLanguage().global_unfollow)
        } else {
            mPersionFollow!!.setText(App.getInstance().getLoaclLanguage().global_follow)
        }

        tvFollowNum!!.setText(info.masterFollow)
        tvLikeNum!!.setText(info.masterLike)

    }

    fun getASKMasterNewsListSuccess(beanInfo: MasterNewsData) {
        // Both indicators are finished on each response, so whichever gesture started the request
        // stops spinning.
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()

        // On page 1 the list and the adapter are cleared before the empty check, so a refresh that
        // returns no rows leaves both empty.
        if (mPage == 1) {
            modelList!!.clear()
            mAdapter!!.setNewData(ArrayList())
        }

        // An empty or missing page stops here, before new rows reach the adapter and the load-more
        // state is touched.
        if (beanInfo.rows == null || beanInfo.rows.size == 0) {
            return
        }
        modelList!!.addAll(beanInfo.rows!!)

        // Page 1 replaces the adapter's data, while later pages are appended to what is already
        // shown.
        if (mPage == 1) {
            mAdapter!!.setNewData(beanInfo.rows)
        } else {
            mAdapter!!.addData(beanInfo.rows!!)
            mAdapter!!.notifyDataSetChanged()
        }

        runOnUiThread {

            // Paging ends once the loaded rows reach the server total; for example, with a total
            // of 25 and pages of 10, it stays open after 20 rows and ends once the third page
            // brings the count to 25.
            if (beanInfo.total <= modelList!!.size) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }

            mAdapter!!.notifyDataSetChanged()
        }
    }

    fun getASKMasterNewsListFail() {
        // Page 1 is never lowered, so a failed refresh still leaves mPage at 1 for the next
        // attempt.
        if (mPage > 1) {
            mPage--
        }
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
    }

    /**
     * A like success leaves the screen unchanged.
     */
    fun getASKMasterNewsLikeSuccess() {

    }
}
