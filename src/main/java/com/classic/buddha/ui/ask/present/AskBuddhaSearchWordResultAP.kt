/*
 * Sends the search-result screen's requests to the backend and reports successful replies back to
 * its activity, which it reaches through v. Each public method builds one request and runs it
 * through the same chain of API transformer, scheduler and view lifecycle binding. Its callback
 * hides the progress dialog first, on success and on failure alike. Only a response whose code is
 * 0 reaches a success method on the view; other codes and network errors end with just the dialog
 * hidden. Search and regenerate hand the returned AskWordSearchResultData to the same view method,
 * while like, dislike and favorite discard the body.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.MLanguage
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchWordResultActivity
import com.classic.buddha.ui.ask.model.AskWordSearchResultData
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class AskBuddhaSearchWordResultAP : XPresent<AskBuddhaSearchWordResultActivity>() {
    /**
     * Fetches the language list; the view only hears back when the code is 0 and the list is
     * non-null, though an empty list still passes through to langGlobalSuccess.
     */
    fun getLangGlobal() {
        Api.getDyService().langGlobal.compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<List<MLanguage>>>())
            .subscribe(object : ApiSubscriber<BaseModel<List<MLanguage>>>() {
                override fun onNext(result: BaseModel<List<MLanguage>>?) {
                    v.hideProgressDialog()
                    // A null result throws at result!!; a code other than 0 or a missing data
                    // field leaves the view with only the dialog hidden.
                    if (result!!.code == 0 && result!!.data != null) {
                        v.langGlobalSuccess(result!!.data)
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }

            })
    }

    /**
     * Serialises the SearchReqBean to JSON with Gson and posts it as a UTF-8 JSON body; every
     * bean-taking request method below repeats this encoding.
     */
    fun getASKWordSearch(bean: SearchReqBean) {
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKWordSearch(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<AskWordSearchResultData>>())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchResultData>>() {
                override fun onNext(result: BaseModel<AskWordSearchResultData>?) {
                    v.hideProgressDialog()
                    // Both checks are needed before data!!, so that a code-0 response without data
                    // is skipped rather than throwing.
                    if (result!!.code == 0 && result!!.data != null) {
                        v.getASKWordSearchSuccess(result!!.data!!)
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * Records a dislike for an answer; success is judged on the code alone, so a code-0 reply with
     * no data still triggers getASKWordDislikeAnswerSuccess.
     */
    fun getASKWordDislikeAnswer(bean: SearchReqBean) {
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKWordDislikeAnswer(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<AskWordSearchResultData>>())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchResultData>>() {
                override fun onNext(result: BaseModel<AskWordSearchResultData>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0) {
                        v.getASKWordDislikeAnswerSuccess()
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * Same flow as the dislike call but against the favorite endpoint, reporting
     * getASKWordFavoriteAnswerSuccess with no payload.
     */
    fun getASKWordFavoriteAnswer(bean: SearchReqBean) {
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKWordFavoriteAnswer(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<AskWordSearchResultData>>())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchResultData>>() {
                override fun onNext(result: BaseModel<AskWordSearchResultData>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0) {
                        v.getASKWordFavoriteAnswerSuccess()
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }

            })
    }

    /**
     * Same flow against the like endpoint; the response's data is typed but never read.
     */
    fun getASKWordLikeAnswer(bean: SearchReqBean) {
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKWordLikeAnswer(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<AskWordSearchResultData>>())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchResultData>>() {
                override fun onNext(result: BaseModel<AskWordSearchResultData>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0) {
                        v.getASKWordLikeAnswerSuccess()
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }

            })
    }

    /**
     * Asks for a regenerated answer and, on code 0 with data, reuses getASKWordSearchSuccess, so
     * the view treats the new answer exactly like a fresh search result.
     */
    fun getASKWordRegenerate(bean: SearchReqBean) {
        val string = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string)
        Api.getDyService().getASKWordRegenerate(body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle<BaseModel<AskWordSearchResultData>>())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchResultData>>() {
                override fun onNext(result: BaseModel<AskWordSearchResultData>?) {
                    v.hideProgressDialog()
                    if (result!!.code == 0 && result!!.data != null) {
                        v.getASKWordSearchSuccess(result!!.data!!)
                    }
                }

                override fun onFail(error: NetError?) {
                    v.hideProgressDialog()
                }
            })
    }

}
