/*
 * Loads one page of DirectoryLearnList data for MyLearnActivity and reports it back to that view:
 * the progress dialog is hidden first, then either the success or the fail callback runs.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.model.DirectoryLearnList
import com.classic.buddha.ui.mine.activity.MyLearnActivity

class MyLearnAP : XPresent<MyLearnActivity>() {
    /**
     * 获取我的学习列表
     */
    fun getDirectoryLearnList(page:Int) {
        // page is passed on unchanged and the second argument is fixed at 20 on every call;
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        Api.getDyService().getDirectoryLearnList(page,20).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose<BaseModel<DirectoryLearnList>>(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnList>>() {
                override fun onNext(result: BaseModel<DirectoryLearnList>) {
                    v.hideProgressDialog()
                    // A code of 0 with null data still takes the fail path, so
                    // getDirectoryLearnListSuccess always receives a non-null value.
                    if (result.code == 0 && result.data != null) {
                        v.getDirectoryLearnListSuccess(result.data!!)
                    }else{
                        v.getDirectoryLearnListFail()
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                    v.getDirectoryLearnListFail()
                }
            })
    }

}
