/*
 * Loads one page of saved directory entries for the collection screen and reports the outcome back
 * to that screen. The request passes through the shared API transformer, the scheduler and the
 * activity's lifecycle binding. The subscriber then hides the progress dialog and picks a success
 * or failure callback.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.model.DirectoryLearnList
import com.classic.buddha.ui.mine.activity.MyCollectActivity

class CollectAP : XPresent<MyCollectActivity>() {

    /**
     * The page size is fixed at 20, so the caller only chooses the page number.
     */
    fun getDirectorySaveList(page: Int) {
        Api.getDyService()
                .getDirectorySaveList(page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnList>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getDirectorySaveListFail()
                    }

                    override fun onNext(result: BaseModel<DirectoryLearnList>) {
                        v.hideProgressDialog()
                        // A code of 0 with null data calls neither the success nor the failure
                        // callback; only the dialog is hidden.
                        if (result.code == 0) {
                            if (result.data != null) {
                                v.getDirectorySaveListSuccess(result.data!!)
                            }
                        } else {
                            v.getDirectorySaveListFail()
                        }
                    }
                })
    }



}
