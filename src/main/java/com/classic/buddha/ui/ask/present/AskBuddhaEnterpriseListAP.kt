/*
 * Fetches one page of enterprise search results for the list activity. The request passes through
 * the API transformer, the scheduler and lifecycle binding before subscribing. On a zero code with
 * data, the progress dialog is hidden and the list is delivered. On failure only the dialog is
 * hidden.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.AskBuddhaEnterpriseListActivity
import com.classic.buddha.ui.ask.model.AskEnterpriseInfo

class AskBuddhaEnterpriseListAP : XPresent<AskBuddhaEnterpriseListActivity>() {

    fun getASKEnterpriseSearch(keyword: String, classifyCode: String, page: Int, subClassifyCode: String) {
        // Page size is fixed at 20, and the page argument is passed through unchanged.
        Api.getDyService().getASKEnterpriseSearch(keyword, classifyCode, page, 20, subClassifyCode).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(v.bindToLifecycle<BaseModel<List<AskEnterpriseInfo>>>())
                .subscribe(object : ApiSubscriber<BaseModel<List<AskEnterpriseInfo>>>() {

                    override fun onNext(result: BaseModel<List<AskEnterpriseInfo>>) {
                        v.hideProgressDialog()
                        // A non-zero code or null data hides the dialog but delivers nothing, so
                        // the view keeps its current list.
                        if (result.code == 0) {
                            if (result.data != null) {
                                v.getASKMasterListSuccess(result.data)
                            }
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }
                })
    }


}
