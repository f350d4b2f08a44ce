/*
 * Shows whether a code payment succeeded, based on the boolean Data extra, which defaults to
 * false. On success, the back arrow returns RESULT_OK to the caller before closing. The done
 * button posts an EventBus event tagged AIBW_SHOPPING_CART_PAY and closes without setting a
 * result.
 */
package com.classic.buddha.ui.aibw.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP

import kotlinx.android.synthetic.main.activity_code_pay_state.*

import org.jetbrains.anko.textColor

class CodePayStateActivity: XActivity<XAP>(), View.OnClickListener {
    var result:Boolean=false

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        // A missing extra counts as failure. The back handler and the success or failure styling
        // below both depend on this flag.
        result=intent.getBooleanExtra("Data",false)
        ivHeadBack.setOnClickListener {
            if(result){
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        if(result){
            iv_result.setImageResource(R.mipmap.ic_pay_sucess)
            tv_result_title.textColor= ContextCompat.getColor(this,R.color.white)
            tv_result_title.text=App.getInstance().loaclLanguage.aigc_pay_success
            tv_result_sub_title.text=App.getInstance().loaclLanguage.aigc_congratulations
        }else{
            iv_result.setImageResource(R.mipmap.ic_pay_failed)
            tv_result_title.textColor= ContextCompat.getColor(this,R.color.color_232323)
            tv_result_title.text=App.getInstance().loaclLanguage.ask_product_payment_fail
        }
        tvNext.text=App.getInstance().loaclLanguage.global_done
        tvNext.setOnClickListener(this)
    }

    override fun newP(): XAP = XAP()

    override fun getLayoutId() = R.layout.activity_code_pay_state

    override fun onResume() {
        super.onResume()
        // Resets the inherited page counter to 1 each time the screen comes back to the
        // foreground.
        mPage = 1
    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            // Notifies subscribers of this tag and then closes. Unlike the back arrow, it never
            // sets an activity result, even after a successful payment.
            R.id.tvNext -> {
                val event = EventBusModel()
                event.setTag("AIBW_SHOPPING_CART_PAY")
                EventBusUtils.sendEvent(event)
                finish()
            }
            else -> {
            }
        }
    }
}
