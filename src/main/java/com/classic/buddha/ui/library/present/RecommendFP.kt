/*
 * Loads one page of recommended directory entries for FragmentRecommend, twenty per page. The
 * request is narrowed by a search keyword, a tab type and an ids string. Each response or failure
 * first hides the progress dialog, then calls either the success or the fail callback.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.fragment.FragmentRecommend
import com.classic.buddha.ui.library.model.DirectoryLearnData

class RecommendFP : XPresent<FragmentRecommend>() {

    fun getDirectoryList(page: Int, searchKeyword: String, tabType: Int, ids: String) {
        // searchKeyword, tabType and ids are forwarded unchanged. Only the page size of 20 is
        // fixed here.
        Api.getDyService().getDirectoryList(page, 20, searchKeyword, tabType, ids)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnData>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        // Unlike the LearnAP methods, a network failure here also reports to the
                        // view, not only by hiding the dialog.
                        v.getDirectoryLearnListFail()
                    }

                    override fun onNext(result: BaseModel<DirectoryLearnData>) {
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            // Success requires code 0 and non-null data. A nonzero code or null
                            // data takes the same fail path as a network error.
                            if (result.data != null) {
                                v.getDirectoryLearnListSuccess(result.data)
                            } else {
                                v.getDirectoryLearnListFail()
                            }
                        } else {
                            v.getDirectoryLearnListFail()
                        }
                    }
                })
    }
}
