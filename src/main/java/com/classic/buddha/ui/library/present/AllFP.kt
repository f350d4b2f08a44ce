package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.fragment.FragmentAll
import com.classic.buddha.ui.library.model.DirectoryLearnData

class AllFP : XPresent<FragmentAll>() {

    /**
     * Loads one page of 20 directory entries. A reply with code 0 and non-null data goes to
     * getDirectoryLearnListSuccess. Any other code, or null data, goes to
     * getDirectoryLearnListFail. A network error hides the progress dialog and goes there too.
     */
    fun getDirectoryList(page: Int, searchKeyword: String, tabType: Int, ids: String) {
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
                        v.hideProgressDialog()
                        if (result.code == 0) {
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
