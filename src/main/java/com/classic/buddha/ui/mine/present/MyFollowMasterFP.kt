/*
 * Presenter for FragmentMyFollowMaster that lists followed masters and adds or removes a follow.
 * The list request sends the page, a page size fixed at 20 and the keyword to
 * getASKMasterFollowList, bound to the fragment's lifecycle. The follow request serializes a
 * SearchReqBean with Gson and posts it to getASKMasterFollow. Success callbacks fire only on code
 * 0, after the progress dialog is hidden.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.mine.fragment.FragmentMyFollowMaster
import com.classic.buddha.ui.mine.model.FollowMasterData
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class MyFollowMasterFP : XPresent<FragmentMyFollowMaster>() {

    fun getASKMasterFollowList(page: Int, keyWords: String) {
        Api.getDyService().getASKMasterFollowList(page,20,keyWords)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<FollowMasterData>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getDirectorySaveListFail()
                    }

                    override fun onNext(result: BaseModel<FollowMasterData>) {
                        v.hideProgressDialog()
                        // Non-zero codes are treated like network errors and go to
                        // getDirectorySaveListFail, while code 0 with null data produces no
                        // callback.
                        if (result.code == 0) {
                            if (result.data!=null){
                                v.getASKMasterFollowListSuccess(result.data)
                            }
                        }else{
                            v.getDirectorySaveListFail()
                        }
                    }
                })
    }

    /**
     * 添加/取消关注
     */
    fun userFollow(bean: SearchReqBean) {
        val gson = Gson()
        val str = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        // The whole SearchReqBean becomes the JSON body, and this chain has no bindToLifecycle
        // step.
        Api.getDyService().getASKMasterFollow(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<*>>() {
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    // BaseModel<*> fits because only code is read. The payload is ignored, and
                    // success calls getASKMasterFollowSuccess with no arguments.
                    override fun onNext(result: BaseModel<*>) {
                        v.hideProgressDialog()

                        if (result.code == 0) {
                            v.getASKMasterFollowSuccess()
                        }
                    }

                })
    }
}
