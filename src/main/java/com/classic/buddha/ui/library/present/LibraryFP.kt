/*
 * Loads one page of bookshelf entries for FragmentLibrary, ten entries per page, filtered by a
 * keyword. The result goes back through one of two view callbacks.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.fragment.FragmentLibrary
import com.classic.buddha.ui.library.model.DirectoryLearnList

class LibraryFP : XPresent<FragmentLibrary>() {

    fun getDirectoryBookshelf(page: Int, keyword: String) {
        // The keyword is passed to the service unchanged. The page size of 10 is fixed, and only
        // the page number comes from the caller.
        Api.getDyService().getDirectoryBookshelf(page, 10, keyword)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnList>>() {
                    override fun onNext(result: BaseModel<DirectoryLearnList>) {
                        // Success needs both code 0 and non-null data. A nonzero code or null data
                        // calls getDirectoryBookshelfFail instead. This presenter never touches a
                        // progress dialog.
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

                    // Network errors also go to getDirectoryBookshelfFail.
                    override fun onFail(error: NetError) {
                        v.getDirectoryBookshelfFail()
                    }
                })
    }
}
