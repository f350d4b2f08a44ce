/*
 * Shows a screen with a header titled from the mine_score language string and a back button that
 * finishes the activity. Its layout comes from activity_my_consumption_details, and its presenter
 * is a plain XAP. initData only sets up the full-screen header, so the screen shows whatever the
 * layout itself defines.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.view.View

import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.UIPayDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.mine.model.ScoreModel
import kotlinx.android.synthetic.main.activity_my_consumption_details.*

class MyConsumptionDetailActivity : XActivity<XAP>(),
    View.OnClickListener {


    private var uiDialog: UIPayDialog? = null


    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().loaclLanguage.mine_score
        ivHeadBack.setOnClickListener {
            finish()
        }
    }


    override fun newP(): XAP {
        return XAP()
    }


    override fun onResume() {
        super.onResume()
    }


    fun getBeInvitedUsersFail() {
    }


    fun getScoreBuyListSuccess(beanInfo: ScoreModel) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_consumption_details
    }


}
