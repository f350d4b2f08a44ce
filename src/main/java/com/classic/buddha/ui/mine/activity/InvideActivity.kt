/*
 * Shows the user's invite code in a list header with a QR image drawn on the device, and pages
 * through the users they invited. loadData sets up the list, the header and the refresh and
 * load-more gestures, then asks the presenter for the page held in mPage. getBeInvitedUsersSuccess
 * and getBeInvitedUsersFail receive the results. The header getter must run before the code and QR
 * image are filled in, because it assigns the header's view fields. mPage is the shared page
 * counter: refresh resets it to 1, load-more raises it, and a failure steps it back.
 */
package com.classic.buddha.ui.mine.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.BaseInfoModel
import com.classic.buddha.model.MUser
import com.classic.buddha.ui.mine.adapter.InvideAdapter
import com.classic.buddha.ui.mine.model.BeInvitedUsersInfo
import com.classic.buddha.ui.mine.model.BeInvitedUsersInfos
import com.classic.buddha.ui.mine.present.InvideAP
import com.classic.buddha.utils.SharePreferceUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.lihang.ShadowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class InvideActivity : XActivity<InvideAP>(), View.OnClickListener {
    private var appUser: MUser? = null
    private var invide_my_code: TextView? = null
    private var invide_users: TextView? = null
    private var iv_code: ImageView? = null
    private var tv_code: TextView? = null
    private var tv_num: TextView? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mAdapter: InvideAdapter? = null
    /**
     * Rows shown by the adapter: cleared when page 1 arrives and extended with each later page.
     */
    var modelList: MutableList<BeInvitedUsersInfo> = ArrayList()

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        (findViewById<View>(R.id.tvHeadTitle) as TextView).setText(App.getInstance().getLoaclLanguage().mine_invide)
        (findViewById<View>(R.id.ivHeadBack) as ImageView).setOnClickListener { finish() }
        // Starting from page 1 makes the first response replace the list rather than append to it.
        mPage = 1
        loadData()
    }

    private fun loadData() {
        linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = linearLayoutManager
        mAdapter = InvideAdapter(modelList)
        mAdapter!!.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // Reading headerView inflates the header and assigns iv_code, tv_code, invide_my_code,
        // invide_users and tv_num, and the non-null asserts below depend on this running first.
        mAdapter!!.addHeaderView(headerView)
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val info: BeInvitedUsersInfo = mAdapter!!.data[position]
        }
        // A pull-to-refresh resets to page 1, so getBeInvitedUsersSuccess clears the list before
        // filling it.
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener {
            mPage = 1
            initNetData()
        }
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).setOnLoadMoreListener {
            // Load-more asks for the next page, and if that request fails getBeInvitedUsersFail
            // takes the counter back.
            mPage++
            initNetData()
        }
        val string: String = SharePreferceUtils.getString("userInviteCode")
        // With no stored invite code the header keeps its layout defaults and no QR image is
        // drawn.
        if (!TextUtils.isEmpty(string)) {
            tv_code!!.text = string
            // Create2DCode returns null when encoding fails, and the result is passed straight to
            // Glide.
            val bitmap: Bitmap? = Create2DCode(string)
            Glide.with(this@InvideActivity)
                    .load(bitmap)
                    .into(iv_code!!)
        }
        initNetData()
    }

    override fun newP(): InvideAP {
        return InvideAP()
    }

    /**
     * Each read inflates a new header and rebinds the view fields to it, so it is read only once,
     * in loadData.
     */
    private val headerView: View
        private get() {
            val headView: View = layoutInflater.inflate(
                    R.layout.item_invide_header, findViewById<RecyclerView>(R.id.mRecyclerView).parent as ViewGroup, false)
            var layout = headView.findViewById<View>(R.id.shadowLayout) as ShadowLayout
            iv_code = headView.findViewById<View>(R.id.iv_code) as ImageView
            tv_code = headView.findViewById<View>(R.id.tv_code) as TextView
            invide_my_code = headView.findViewById<View>(R.id.invide_my_code) as TextView
            invide_users = headView.findViewById<View>(R.id.invide_users) as TextView
            invide_my_code!!.text = App.getInstance().getLoaclLanguage().invide_my_code
            invide_users!!.text = App.getInstance().getLoaclLanguage().invide_users
            tv_num = headView.findViewById<View>(R.id.tv_num) as TextView
            // Tapping the card opens InvideCodeActivity with the stored code under the "Data"
            // extra, which that screen reads back; with no code stored the tap does nothing.
            layout.setOnClickListener(View.OnClickListener {
                val string: String = SharePreferceUtils.getString("userInviteCode")
                if (TextUtils.isEmpty(string)) {
                    return@OnClickListener
                }
                Router.newIntent(context)
                        .to(InvideCodeActivity::class.java).putString("Data", string)
                        .launch()
            })
            return headView
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_invide
    }

    private fun initNetData() {
        p.getBeInvitedUsers(mPage)
    }

    fun getMyInviteSuccess(beanInfo: BaseInfoModel) {
        if (beanInfo.appUserInfo != null) {
            appUser = beanInfo.appUserInfo
            // Replaces the header text with the code from the server's user record; the QR image
            // is not redrawn here.
            tv_code!!.text = appUser!!.userInviteCode
        }
    }

    //新建一个生成二维码的方法
    //str 二维码主要承载信息
    private fun Create2DCode(str: String): Bitmap? {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        try {
            // Encoding at 240 by 240 gives a matrix already at display size, so the bitmap needs
            // no later scaling.
            val matrix: BitMatrix = MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 240, 240)
            val width = matrix.width
            val height = matrix.height
            //二维矩阵转为一维像素数组
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (matrix[x, y]) {
                        // Pixels are stored row by row, so the module at x=5, y=2 lands at 2*240+5
                        // = 485. Set modules get opaque black, and the rest stay 0, which
                        // ARGB_8888 reads as transparent.
                        pixels[y * width + x] = -0x1000000
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    fun getBeInvitedUsersSuccess(beanInfo: BeInvitedUsersInfos) {
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
        // A first page replaces everything: both the backing list and the adapter data are emptied
        // before the new rows arrive.
        if (mPage == 1) {
            modelList.clear()
            mAdapter!!.setNewData(ArrayList())
        }
        // The count shown comes from total as returned by the server, not from the number of rows
        // loaded so far.
        tv_num!!.text = "(" + beanInfo.total + ")"
        // An empty or null page returns before any rows are added or load-more state is touched.
        if (beanInfo.list == null || beanInfo.list.size == 0) { //数据为空
            return
        }
        // modelList keeps every loaded row, while the adapter either replaces its data with this
        // page or appends this page to it.
        modelList.addAll(beanInfo.list)
        if (mPage == 1) {
            mAdapter!!.setNewData(beanInfo.list)
        } else {
            mAdapter!!.addData(beanInfo.list)
            mAdapter!!.notifyDataSetChanged()
        }
        runOnUiThread {
            // With pages = 3, a response for mPage 3 ends load-more by passing true to
            // loadMoreEnd, while a response for mPage 2 keeps load-more enabled.
            if (beanInfo.pages <= mPage) {
                mAdapter!!.loadMoreEnd(true)
            } else {
                mAdapter!!.loadMoreComplete()
                mAdapter!!.setEnableLoadMore(true)
            }
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The indicators are stopped and a page past the first is stepped back so it is requested again.
     */
    fun getBeInvitedUsersFail() {
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSwipeRefreshLayout).finishLoadMore()
        if (mPage > 1) mPage--
    }

}
