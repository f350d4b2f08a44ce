/*
 * Loads one page of the reading list for FragmentReading, ten entries per page. The result goes
 * back through a success or a fail callback.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.fragment.FragmentReading
import com.classic.buddha.ui.library.model.DirectoryLearnList

class ReadingFP : XPresent<FragmentReading>() {

    fun getDirectoryRead(page: Int) {
        // Only the page number varies. The page size of 10 is fixed, and no keyword or filter is
        // sent.
        Api.getDyService().getDirectoryRead(page, 10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryLearnList>>() {
                    override fun onNext(result: BaseModel<DirectoryLearnList>) {
                        // getDirectoryReadSuccess runs only for code 0 with non-null data. A
                        // nonzero code or null data calls getDirectoryReadFail, and no progress
                        // dialog is hidden anywhere here.
                        if (result.code == 0) {
                            if (result.data != null) {
                                v.getDirectoryReadSuccess(result.data)
                            } else {
                                v.getDirectoryReadFail()
                            }
                        } else {
                            v.getDirectoryReadFail()
                        }
                    }

                    // Network errors also call getDirectoryReadFail.
                    override fun onFail(error: NetError) {
                        v.getDirectoryReadFail()
                    }
                })
    }
}
