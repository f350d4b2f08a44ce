/*
 * Runs the same bookshelf request as LibraryFP's getDirectoryBookshelf, ten entries per page, for
 * FragmentSearch. The results go to that fragment's success and fail callbacks.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.fragment.FragmentSearch
import com.classic.buddha.ui.library.model.DirectoryLearnList

class SearchFP : XPresent<FragmentSearch>() {

    fun getDirectoryBookshelf(page: Int, searchKeyword: String) {
        // searchKeyword reaches the service unchanged, and the page size of 10 is fixed.
        Api.getDyService().getDirectoryBookshelf(page, 10, searchKeyword)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnList>>() {
                    override fun onNext(result: BaseModel<DirectoryLearnList>) {
                        // getDirectoryBookshelfSuccess runs only for code 0 with non-null data. A
                        // nonzero code or null data calls getDirectoryBookshelfFail, and no
                        // progress dialog is handled here.
                        if (result.code == 0) {
                            if (result.data != null) {
                                v.getDirectoryBookshelfSuccess(result.data)
                            } else {
                                v.getDirectoryBookshelfFail()
                            }
                        } else {
                            v.getDirectoryBookshelfFail()
                        }
                    }

                    // Network errors also call getDirectoryBookshelfFail.
                    override fun onFail(error: NetError) {
                        v.getDirectoryBookshelfFail()
                    }
                })
    }
}
