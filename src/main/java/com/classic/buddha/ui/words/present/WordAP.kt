/*
 * Sends word-related requests for WordActivity and reports each result back to it. Most methods
 * turn a CharactersReqBean into a JSON body, post it through Api.getDyService(), apply XApi's API
 * transformer and scheduler, and subscribe with an onFail/onNext pair. The callbacks talk to v,
 * the WordActivity this presenter is attached to. They usually close its progress dialog and pass
 * on the data when the response code is 0.
 */
package com.classic.buddha.ui.words.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.net.Api
import com.classic.buddha.ui.words.activity.WordActivity
import com.classic.buddha.ui.words.bean.CharactersReqBean
import com.classic.buddha.ui.words.bean.DirectoryDetailModel
import com.classic.buddha.ui.words.bean.WordDetailModel
import com.classic.buddha.ui.words.bean.WordFormationinfo
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class WordAP : XPresent<WordActivity>() {

    /**
     * Fetches a word's detail. The progress dialog is closed here only on failure or a non-zero
     * code, never on success.
     */
    fun getWordDetail(bean: CharactersReqBean) {
        // Gson serialises the bean, and the JSON is sent with an application/json UTF-8 media
        // type; every method here builds its body the same way.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean)
        )
        Api.getDyService().getWordDetail(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<WordDetailModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<WordDetailModel>) {
                    // Code 0 counts as success; any other code only closes the dialog, and the
                    // data is not passed on.
                    if (result.code == 0) {
                        v.getWordDetail(result.data)
                    } else {
                        v.hideProgressDialog()
                    }
                }
            });
    }

    fun getWordTermDetail(bean: CharactersReqBean) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean)
        )
        Api.getDyService().getWordTermDetail(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<WordFormationinfo>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<WordFormationinfo>) {
                    // The dialog is closed before the code is checked, so it closes for every
                    // response; the data reaches the view only for code 0.
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.getWordTermDetailSuccess(result.data)
                    }
                }
            });
    }

    /**
     * Same flow as getWordTermDetail, except that the response data is a list of WordFormationinfo
     * entries.
     */
    fun getWordFormation(bean: CharactersReqBean) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean)
        )
        Api.getDyService().getWordFormation(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<MutableList<WordFormationinfo>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<MutableList<WordFormationinfo>>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.getWordFormationSuccess(result.data)
                    }
                }
            });
    }

    /**
     * Neither callback here touches the progress dialog.
     */
    fun getUserLearn(bean: CharactersReqBean) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean)
        )
        Api.getDyService().getUserLearn(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryDetailModel>>() {
                override fun onFail(error: NetError) {}

                override fun onNext(result: BaseModel<DirectoryDetailModel>) {
                    // The raw response code is forwarded for any value, so the view decides what
                    // each code means.
                    v.getUserLearnSuccess(result.code)
                }
            });
    }

    fun getFreeScope(bean: CharactersReqBean) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean)
        )
    }

    fun getShareWordUrl(bean: CharactersReqBean) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean)
        )
        Api.getDyService().getShareWordUrl(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryDetailModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<DirectoryDetailModel>) {
                    v.hideProgressDialog()
                    // No code check here: result.data goes to the view whatever the response code.
                    v.getShareUrlSuccess(result.data)
                }
            })
    }

    fun getUserCollect(bean: CharactersReqBean) {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(bean)
        )
        Api.getDyService().getUserCollect(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryDetailModel>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<DirectoryDetailModel>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        // The success callback carries no data; only the code-0 outcome is
                        // signalled.
                        v.getUserCollectSuccess()
                    }
                }
            })
    }
}
