/*
 * Handles the word-search screen's requests: permission check, global language text, category
 * lists, search history, related words and history deletion. Each goes through Api.getDyService()
 * and is answered through a callback on the bound AskBuddhaSearchWordActivity, held as v by
 * XPresent. Every method hides the activity's progress dialog in both onNext and onFail, before it
 * looks at the response, so the dialog closes whatever the outcome. Data is forwarded only when
 * the server code is 0, and the presenter keeps no fields, so calls are independent and may
 * overlap.
 */
package com.classic.buddha.ui.ask.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.MLanguage
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchWordActivity
import com.classic.buddha.ui.ask.model.AskClassifyInfo
import com.classic.buddha.ui.ask.model.AskWordRelativesData
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryData
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class AskBuddhaSearchWordAP : XPresent<AskBuddhaSearchWordActivity>() {

    /**
     * 权限检测
     */
    fun aiUserCenterAuthCheck() {
        // Uses the same compose chain as the other requests here: the API transformer, then XApi's
        // scheduler, then the activity's lifecycle binding.
        Api.getDyService().aiUserCenterAuthCheck()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<Boolean>>() {
                override fun onNext(result: BaseModel<Boolean>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        // Only the code is checked before the payload is cast to Boolean and
                        // passed on; a failure or a non-zero code produces no callback.
                        v.aiUserCenterAuthCheckSuccess(result.data as Boolean)
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 获取全局语言文本。
     */
    fun getLangGlobal() {
        Api.getDyService().langGlobal
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object :
                ApiSubscriber<BaseModel<List<MLanguage>>>() {
                override fun onNext(result: BaseModel<List<MLanguage>>) {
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
     * @param classifyParentCode
     * @param index              为 2 时回调 getASKClassifyListSuccess2
     */
    fun getASKClassifyList(classifyParentCode: String, index: Int) {
        // Only classifyParentCode goes to the server; index stays local and only chooses which
        // view callback receives the list.
        Api.getDyService().getASKClassifyList(classifyParentCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object :
                ApiSubscriber<BaseModel<List<AskClassifyInfo>>>() {
                override fun onNext(result: BaseModel<List<AskClassifyInfo>>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        // Any value other than 2, such as 0 or 1, sends the list to
                        // getASKClassifyListSuccess instead.
                        if (index == 2) {
                            v.getASKClassifyListSuccess2(result.data)
                        } else {
                            v.getASKClassifyListSuccess(result.data)
                        }
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }

    /**
     * 搜索总列表 。
     *
     * @param page
     */
    fun getASKWordSearchList(page: Int) {
        // The caller supplies the page number, but the page size is fixed at 200, ten times the
        // size that getASKWordRelatives asks for.
        Api.getDyService().getASKWordSearchList(page, 200)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchHistoryData>>() {
                override fun onNext(result: BaseModel<AskWordSearchHistoryData>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getASKWordSearchListSuccess(result.data)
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
        // key is passed unchanged with page size 20; null data or a non-zero code leaves the view
        // with only the dialog closed.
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
    fun getASKWordSearchDel(bean: SearchReqBean) {
        // The SearchReqBean is turned into JSON with a new Gson instance and posted as a UTF-8
        // application/json body.
        val json = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().getASKWordSearchDel(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<AskWordSearchHistoryData>>() {
                override fun onNext(result: BaseModel<AskWordSearchHistoryData>) {
                    v.hideProgressDialog()
                    // Deletion counts as done on code 0 alone; the returned data is never read, so
                    // getASKWordSearchDelSuccess takes no arguments.
                    if (result.code == 0) {
                        v.getASKWordSearchDelSuccess()
                    }
                }

                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }
            })
    }
}
