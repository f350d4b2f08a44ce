/*
 * Shows the detail screen for one charge record: a header titled from the me_wallet_consume_detail
 * string, a back button that finishes the activity, and twelve text labels. initData sets up the
 * full-screen header first and then fills the labels through initViewShow. Nothing in this class
 * reads intent extras or calls the XAP presenter, so every label gets its text from the local
 * language object alone.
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
import kotlinx.android.synthetic.main.activity_my_charge_record_detail.*

class MyChargeRecordDetailActivity : XActivity<XAP>(),
    View.OnClickListener {


    private var uiDialog: UIPayDialog? = null


    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        tvHeadTitle.text = App.getInstance().loaclLanguage.me_wallet_consume_detail
        ivHeadBack.setOnClickListener {
            finish()
        }
        initViewShow()
    }


    override fun newP(): XAP {
        return XAP()
    }


    // Fills six me_order_* labels and six tv_order_* labels, all with the same aigc_template_text
    // string, so all twelve show identical text.
    private fun initViewShow() {
        me_order_type.text =App.getInstance().getLoaclLanguage().aigc_template_text
        me_order_account.text =App.getInstance().getLoaclLanguage().aigc_template_text
        me_order_amount.text =App.getInstance().getLoaclLanguage().aigc_template_text
        me_order_pay_time.text =App.getInstance().getLoaclLanguage().aigc_template_text
        me_order_status.text =App.getInstance().getLoaclLanguage().aigc_template_text
        me_order_code.text =App.getInstance().getLoaclLanguage().aigc_template_text
        tv_order_type.text =App.getInstance().getLoaclLanguage().aigc_template_text
        tv_order_account.text =App.getInstance().getLoaclLanguage().aigc_template_text
        tv_order_amount.text =App.getInstance().getLoaclLanguage().aigc_template_text
        tv_order_pay_time.text =App.getInstance().getLoaclLanguage().aigc_template_text
        tv_order_status.text =App.getInstance().getLoaclLanguage().aigc_template_text
        tv_order_code.text =App.getInstance().getLoaclLanguage().aigc_template_text
    }


    override fun onResume() {
        super.onResume()
    }


    fun getBeInvitedUsersFail() {
    }


    fun getScoreBuyListSuccess(beanInfo: ScoreModel) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_charge_record_detail
    }


}
