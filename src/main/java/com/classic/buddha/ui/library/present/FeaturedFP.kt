/*
 * Loads paged directory entries for FragmentFeatured through a single request method. The call
 * goes through the XApi transformer and scheduler and is bound to the fragment's lifecycle, so a
 * reply that arrives after that lifecycle ends is not delivered. This presenter only hides the
 * progress dialog and never shows it, so the fragment must open it before calling.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.fragment.FragmentFeatured
import com.classic.buddha.ui.library.model.DirectoryLearnData

class FeaturedFP : XPresent<FragmentFeatured>() {

    /**
     * Makes the same request as AllFP (pages of 20) for FragmentFeatured. Code 0 with non-null
     * data goes to getDirectoryLearnListSuccess, and any other reply goes to
     * getDirectoryLearnListFail. Network errors hide the dialog and go there too.
     */
    fun getDirectoryList(page: Int, searchKeyword: String, tabType: Int, ids: String) {
        // Page size is fixed at 20, while page, searchKeyword, tabType and ids pass through
        // unchanged, so the fragment alone chooses the page and filters.
        Api.getDyService().getDirectoryList(page, 20, searchKeyword, tabType, ids)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnData>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getDirectoryLearnListFail()
                    }

                    override fun onNext(result: BaseModel<DirectoryLearnData>) {
                        // The dialog closes before the code is checked, so it is hidden whichever
                        // callback follows.
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            // For example, code 0 with null data still counts as a failure,
                            // because the success callback requires non-null data.
                            if (result.data != null) {
                                v.getDirectoryLearnListSuccess(result.data!!)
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
