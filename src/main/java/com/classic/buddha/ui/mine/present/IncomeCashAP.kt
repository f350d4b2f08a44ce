/*
 * Presenter for the cash-out screen that serializes a bean into a UTF-8 JSON request body with
 * Gson; nothing here reaches the network or the view.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.mvp.XPresent

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.mine.activity.IncomeCashActivity
import com.classic.buddha.ui.mine.model.UserCashOutBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class IncomeCashAP : XPresent<IncomeCashActivity>() {

    fun getParam(bean: ModelInfoBean) {
        val data5 = Gson().toJson(bean)
        val JSON = MediaType.parse("application/json; charset=utf-8")
        // The request body is built but not sent anywhere.
        val kk = RequestBody.create(JSON, data5)
    }

    fun doUserCashOut(bean: UserCashOutBean) {
    }
}
