/*
 * Drives the enterprise-search screen's network calls: each public method fetches or posts through
 * Api.getDyService(), runs the stream through the same compose steps, and reports back to the
 * bound AskBuddhaSearchEnterpriseActivity through one of its callbacks. The activity, held by
 * XPresent as v, is the only shared state, and every callback reads it when the response arrives.
 * Results reach the view only when the server code is 0, and for most calls only when data is
 * non-null as well. Every method except aiEnterpriseTypeList hides the activity's progress dialog
 * in both onNext and onFail.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.global.App
import com.classic.buddha.model.MLanguage
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchEnterpriseActivity
import com.classic.buddha.ui.ask.model.AskEnterpriseInfo
import com.classic.buddha.ui.ask.model.AskWordRelativesData
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryData
import com.classic.buddha.ui.ask.model.AskWordSearchResultData
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The presenter has no fields, so its methods keep nothing between calls; each request is
 * independent, and several may be in flight at once.
 */
class AskBuddhaSearchEnterpriseAP : XPresent<AskBuddhaSearchEnterpriseActivity>() {

    /**
     * 获取全局语言文本。
     */
    fun getLangGlobal() {
        // The compose order is the same in every method: the API transformer, then XApi's
        // scheduler, then the activity's lifecycle binding, which ties the subscription to the
        // activity.
        Api.getDyService().langGlobal
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object :
                ApiSubscriber<BaseModel<List<MLanguage>>>() {
                override fun onNext(result: BaseModel<List<MLanguage>>) {
                    // The dialog is hidden before the code check, so it also closes when the
                    // server answers with a non-zero code and no view callback follows.
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.langGlobalSuccess(result.data)
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 获取 分类 列表
     *
     */
    fun aiEnterpriseTypeList() {
        // Neither callback touches the progress dialog, and onFail is empty, so a failed request
        // gives the view no signal at all.
        Api.getDyService().aiEnterpriseTypeList()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object :
                ApiSubscriber<BaseModel<List<EnterpriseTypeBean>>>() {
                override fun onNext(result: BaseModel<List<EnterpriseTypeBean>>) {
                    if (result.code == 0 && result.data != null) {
                        v.getASKClassifyListSuccess(result.data)
                    }
                }

                override fun onFail(error: NetError) {
                }
            })
    }

    /**
     * 搜索历史列表
     *
     * @param page
     */
    fun getASKEnterpriseSearchList(page: Int) {
        // The page number comes from the caller, but the page size is fixed at 200, while the
        // relative-word and enterprise searches use 20.
        Api.getDyService().getASKEnterpriseSearchList(page, 200)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchHistoryData>>() {
                override fun onNext(result: BaseModel<AskWordSearchHistoryData>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getASKEnterpriseSearchListSuccess(result.data)
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 相关词
     *
     * @param page
     * @param key
     */
    fun getASKWordRelatives(page: Int, key: String) {
        // key is sent unchanged with page size 20; a non-zero code or null data ends with only the
        // dialog closed.
        Api.getDyService().getASKWordRelatives(page, 20, key)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordRelativesData>>() {
                override fun onNext(result: BaseModel<AskWordRelativesData>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getASKWordRelativesSuccess(result.data)
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 删除 搜索历史
     *
     * @param bean
     */
    fun getASKEnterpriseSearchDel(bean: SearchReqBean) {
        // The SearchReqBean is serialized with a new Gson instance on each call and sent as a
        // UTF-8 JSON request body rather than as query parameters.
        val json = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getASKEnterpriseSearchDel(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchHistoryData>>() {
                override fun onNext(result: BaseModel<AskWordSearchHistoryData>) {
                    v.hideProgressDialog()
                    // Success here depends on the code alone; the response data is never read, so
                    // the view callback takes no arguments.
                    if (result.code == 0) {
                        v.getASKWordSearchDelSuccess()
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 提交搜索
     *
     * @param bean
     */
    fun getASKWordSearch(bean: SearchReqBean) {
        val json = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getASKWordSearch(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchResultData>>() {
                override fun onNext(result: BaseModel<AskWordSearchResultData>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        result.data?.let {
                        }
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    //企业列表
    fun getASKEnterpriseSearch(keyword: String, classifyCode: String, page: Int, subClassifyCode: String) {
        // The page size is fixed at 20; keyword, classifyCode and subClassifyCode are passed
        // straight through, so any empty or default values come from the activity.
        Api.getDyService().getASKEnterpriseSearch(keyword, classifyCode, page, 20, subClassifyCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<List<AskEnterpriseInfo>>>() {
                override fun onNext(result: BaseModel<List<AskEnterpriseInfo>>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getASKMasterListSuccess(result.data)
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                    // This is the only failure path that shows a message: a toast with the
                    // global_no_data text from the app's loaded language set, with the activity as
                    // its first argument.
                    ToastUtils.showMessage(
                        v,
                        App.getInstance().loaclLanguage.global_no_data
                    )
                }
            })
    }
}
