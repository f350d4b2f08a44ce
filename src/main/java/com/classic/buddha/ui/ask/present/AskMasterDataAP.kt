/*
 * Serves the master detail screen with four independent requests: follow, like a news item, load
 * the master's profile, and load a page of the master's news. The two POST-style calls encode a
 * SearchReqBean as a JSON body. The two lookups pass the master code as a parameter and use
 * XApi.getScheduler(v) instead of a separate lifecycle compose step. Every callback hides the
 * progress dialog before looking at the result, and only the news list tells the view about
 * failures.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.AskMasterDataActivity
import com.classic.buddha.ui.ask.model.MasterInfo
import com.classic.buddha.ui.ask.model.MasterNewsData
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class AskMasterDataAP : XPresent<AskMasterDataActivity>() {

    /**
     * Posts the follow request; the response body is typed as a wildcard and ignored, and only
     * code 0 reaches getASKMasterFollowSuccess.
     */
    fun userFollow(bean :SearchReqBean){
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKMasterFollow(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object:ApiSubscriber<BaseModel<*>>(){
                override fun onNext(result: BaseModel<*>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0){
                        v.getASKMasterFollowSuccess()
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * Same pattern as userFollow for liking a news item, reporting getASKMasterNewsLikeSuccess on
     * code 0.
     */
    fun getASKMasterNewsLike(bean :SearchReqBean){
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKMasterNewsLike(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object:ApiSubscriber<BaseModel<Any>>(){
                override fun onNext(result: BaseModel<Any>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0){
                        v.getASKMasterNewsLikeSuccess()
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * The first two arguments are passed as 0, while masterCode selects the master.
     */
    fun getASKMasterDetail(masterCode :String){
        Api.getDyService().getASKMasterDetail(0,0,masterCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object :ApiSubscriber<BaseModel<MasterInfo>>(){

                override fun onNext(result: BaseModel<MasterInfo>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0){
                        // No null check on data here, so getASKMasterDetailSuccess receives
                        // result.data as it arrived, null included.
                        v.getASKMasterDetailSuccess(result.data)
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * Page size is fixed at 20; the view gets getASKMasterNewsListFail both for a non-zero code
     * and for a network failure.
     */
    fun getASKMasterNewsList(page :Int, masterCode: String){
        Api.getDyService().getASKMasterNewsList(page, 20,masterCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object :ApiSubscriber<BaseModel<MasterNewsData>>(){
                override fun onNext(result: BaseModel<MasterNewsData>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0){
                        // On code 0, data!! throws if the field is missing, so a successful
                        // response must carry MasterNewsData.
                        v.getASKMasterNewsListSuccess(result!!.data!!)
                    }else{
                        v.getASKMasterNewsListFail()
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                    v.getASKMasterNewsListFail()
                }
            })
    }

}
