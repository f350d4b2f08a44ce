/*
 * Shows a two-column grid of roles loaded by the presenter and records the tipsCode of the last
 * tapped item. The adapter must exist before the presenter's results arrive, so initData builds
 * the list view before it calls getCenterUserRoles. Next saves the chosen role to shared
 * preferences and opens MainActivity only if a role was picked, and otherwise shows a toast. Skip
 * opens MainActivity without writing a role. Both paths finish this screen.
 */
package com.classic.buddha.ui.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.activity.MainActivity
import com.classic.buddha.ui.ask.model.HomeTipsInfo
import com.classic.buddha.ui.user.adapter.IdentitySelectAdapter
import com.classic.buddha.ui.user.present.IdentitySelectAP
import com.classic.buddha.utils.ScreenUtils
import com.classic.buddha.utils.SharePreferceUtils

import kotlinx.android.synthetic.main.activity_identity_select.*

class IdentitySelectionActivity : XActivity<IdentitySelectAP>(), View.OnClickListener {

    // This stays null until initDataView runs, and the click listener and
    // getCenterUserRolesSuccess both dereference it with !!.
    private var mAdapter: IdentitySelectAdapter? = null
    // This is the empty list handed to the adapter at setup, and later results go straight to the
    // adapter instead of this list.
    var modelList: MutableList<HomeTipsInfo> = ArrayList()

    // An empty string means no role has been chosen, and Next refuses to continue in that case.
    private var userRole = ""

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        // The header has no back arrow, so the screen offers Next and Skip as its ways forward.
        ivHeadBack.visibility = View.GONE
        tvAskHeadTitle.text = App.getInstance().loaclLanguage.user_background
        tvAskHeadDer.text = App.getInstance().loaclLanguage.user_background_tip
        tvSkip.text = App.getInstance().loaclLanguage.global_skip
        tvNext.text = App.getInstance().loaclLanguage.global_next
        mReleateNext.setOnClickListener(this)
        tvSkip.setOnClickListener(this)
        // This must run before getCenterUserRoles, or the success callback would hit a null
        // mAdapter and throw.
        initDataView()
        p.getCenterUserRoles()
    }

    override fun newP(): IdentitySelectAP {
        return IdentitySelectAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_identity_select
    }

    private fun initDataView() {
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        // The cast assumes the RecyclerView's animator is a SimpleItemAnimator, and turning off
        // change animations stops the cross-fade when an item is rebound.
        val itemAnimator = mRecyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        mAdapter = IdentitySelectAdapter(modelList)
        // setHasStableIds has to be called before the adapter is attached, because RecyclerView
        // throws if observers are already registered.
        mAdapter!!.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                super.onClick()
                // Each tap replaces userRole with the tapped item's code, and there is no way to
                // deselect it.
                var model = mAdapter!!.data.get(position)
                userRole = model.tipsCode
            }

        })

    }

    // The parameter hides the modelList field and goes straight into the adapter, so the field
    // stays unchanged.
    fun getCenterUserRolesSuccess(modelList: List<HomeTipsInfo>) {
        mAdapter!!.setNewData(modelList)
    }


    override fun widgetClick(v: View?) {
        if (v?.id == R.id.mReleateNext) {
            // The role is saved before the empty check, so tapping Next with no choice stores an
            // empty string.
            SharePreferceUtils.setString("userRole",userRole)
            if (!TextUtils.isEmpty(userRole)){
                Router.newIntent(context).to(MainActivity::class.java).launch()
                overridePendingTransition(R.anim.activity_slide_enter_in, R.anim.activity_slide_enter_out)
                // Finishing here means the back button from MainActivity does not return to this
                // screen.
                finish()
            }else{
                ToastUtils.showMessage(context,App.getInstance().loaclLanguage.kyc_select_id_type)
            }
        } else if (v?.id == R.id.tvSkip) {
            // Skip writes no role, so any previously stored "userRole" value stays as it was.
            Router.newIntent(context).to(MainActivity::class.java).launch()
            overridePendingTransition(R.anim.activity_slide_enter_in, R.anim.activity_slide_enter_out)
            finish()
        }
    }
}
