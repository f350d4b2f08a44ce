/*
 * Presenter for FragmentMyCodeMerchant with two requests: the merchant list and the shopping-cart
 * info. Both serialize their request bean with Gson into a JSON body and call the matching
 * Api.getDyService() endpoint through XApi's API and scheduler transformers. Each calls its
 * success callback only on code 0.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.mine.fragment.FragmentMyCodeMerchant
import com.classic.buddha.ui.mine.model.MyMerchantData
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class MyCodeMerchantFP : XPresent<FragmentMyCodeMerchant>() {
    fun getAIBWCodeMerchanList(bean: ModelInfoBean) {
        val gson = Gson()
        val json = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // The list request is not bound to the fragment's lifecycle, unlike the cart request
        // below.
        Api.getDyService().getAIBWCodeMerchanList(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<MyMerchantData>>() {
                    // A network error hides the dialog and calls getDirectorySaveListFail, while a
                    // non-zero code in onNext only hides the dialog, with no failure callback.
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                        v.getDirectorySaveListFail()
                    }

                    override fun onNext(result: BaseModel<MyMerchantData>) {
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            // result.data is passed on unchecked.
                            v.getAIBWCodeMerchanListSuccess(result.data)
                        }
                    }

                })
    }

    /**
     * Takes a ShoppingCartReq rather than a ModelInfoBean, and its Gson JSON is the whole request
     * body.
     */
    fun getAIBWBusinessWebCoreShopping(bean: ShoppingCartReq){
        val gson = Gson()
        val str = gson.toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        Api.getDyService().getAIBWBusinessWebCoreShopping(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<AIBWCartInfo>>(){
                    // Here either kind of failure, network error or non-zero code, only hides the
                    // dialog. Code 0 with null data also ends with no callback.
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<AIBWCartInfo>) {
                        v.hideProgressDialog()
                        if (result.code == 0) {
                            if (result.data!=null) {
                                v.getAIBWBusinessWebCoreShoppingSuccess(result.data)
                            }
                        }
                    }

                })
    }
}
