/*
 * Shows the withdrawal form. It fills the title, labels and input hints from the localized
 * strings, shows the stored balance in currency units, and then passes a parameter request to the
 * presenter. getParamSuccess handles the reply and adds the minimum withdrawal amount to the
 * amount field's hint. The balance shown here comes from shared preferences under "userBalance",
 * not from the "Data" extra that IncomeActivity passes.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.ui.mine.present.IncomeCashAP
import com.classic.buddha.utils.SharePreferceUtils

class IncomeCashActivity : XActivity<IncomeCashAP>(), View.OnClickListener {
    private var userBalance: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_income_cash
    }

    override fun newP(): IncomeCashAP {
        return IncomeCashAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<TextView>(R.id.tvHeadTitle).setText(App.getInstance().getLoaclLanguage().income_cash)
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener { v: View? -> finish() }
        val userBalance = SharePreferceUtils.getString("userBalance")
        if (!TextUtils.isEmpty(userBalance)) {
            findViewById<TextView>(R.id.tv_balance).text = App.getInstance().getLoaclLanguage().income_your_balance + App.getInstance().getLoaclLanguage().learn_price + String.format("%.2f", userBalance.toDouble() / 100)
        }
        findViewById<TextView>(R.id.tvIncomeInformation).text = App.getInstance().getLoaclLanguage().income_information
        findViewById<EditText>(R.id.ed_account_name).hint = App.getInstance().getLoaclLanguage().income_account_name

        findViewById<EditText>(R.id.ed_account_no).hint = App.getInstance().getLoaclLanguage().income_account_no

        findViewById<EditText>(R.id.ed_bank_name).hint = App.getInstance().getLoaclLanguage().income_bank_name
        findViewById<TextView>(R.id.income_withdrawal_amount).text = App.getInstance().getLoaclLanguage().income_withdrawal_amount
        findViewById<EditText>(R.id.ed_minimum).hint = App.getInstance().getLoaclLanguage().income_minimum
        // With no stored balance, the label shows only its prefix text and no amount.
        if (TextUtils.isEmpty(userBalance)) findViewById<TextView>(R.id.tv_balance).text = App.getInstance().getLoaclLanguage().income_your_balance
        findViewById<TextView>(R.id.tv_confirm).text = App.getInstance().getLoaclLanguage().feedback_submit
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        getParam()
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
            }
        }
    }

    private fun getParam() {
        val modelInfoBean = ModelInfoBean()
        // Sends an empty ModelInfoBean to the presenter. The amount hint changes only when
        // getParamSuccess runs.
        p.getParam(modelInfoBean)
    }

    fun getParamSuccess(baseInfo: ParamInfoModel) {
        // If no minimum is given, the hint keeps the plain text set in initData. With "100", it
        // becomes the minimum label, a space, then 100.
        if (!TextUtils.isEmpty(baseInfo.minWithdrawAmount)) {
            findViewById<EditText>(R.id.ed_minimum).hint = App.getInstance().getLoaclLanguage().income_minimum + " " + baseInfo.minWithdrawAmount
        }
    }
}
