/*
 * Fetches one bookshelf page for BookListActivity and reports the outcome back to it. The request
 * goes through the XApi transformer and scheduler and is bound to the activity's lifecycle, then
 * the subscriber calls exactly one of the activity's two callbacks, success or fail.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.activity.BookListActivity
import com.classic.buddha.ui.library.model.DirectoryLearnList

class BookListAP : XPresent<BookListActivity>() {

    fun getDirectoryBookshelf(page: Int) {
        // Page size is fixed at 6 and the third argument is always an empty string; neither path
        // hides a progress dialog, so the activity has to handle that itself.
        Api.getDyService().getDirectoryBookshelf(page, 6, "")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnList>>() {
                    // Network errors also call getDirectoryBookshelfFail.
                    override fun onFail(error: NetError) {
                        v.getDirectoryBookshelfFail()
                    }

                    override fun onNext(result: BaseModel<DirectoryLearnList>) {
                        // Success needs both code 0 and non-null data; for example, code 0 with
                        // null data still ends in getDirectoryBookshelfFail.
                        if (result.code == 0) {
                            if (result.data != null) {
                                v.getDirectoryBookshelfSuccess(result.data!!)
                            } else {
                                v.getDirectoryBookshelfFail()
                            }
                        } else {
                            v.getDirectoryBookshelfFail()
                        }
                    }
                })
    }
}
