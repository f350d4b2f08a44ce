/*
 * Runs the comment screen's network calls for CommentActivity. One read call fetches a comment's
 * detail, and four write calls serialize a DirectoryReqBean with Gson into a UTF-8 JSON request
 * body and post it. Every call is bound to the activity's lifecycle and hides the progress dialog
 * on every reply or network error. A success callback is invoked only when the reply code is 0,
 * and no failure callback is ever sent to the activity.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.activity.CommentActivity
import com.classic.buddha.ui.library.model.CommentInfo
import com.classic.buddha.ui.library.model.DirectoryArticleData
import com.classic.buddha.ui.library.model.DirectoryReqBean
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class CommentAP : XPresent<CommentActivity>() {

    /**
     * Asks for page 1 with a size of 1000 in a single call; no later pages are requested here.
     */
    fun getArticleCommentDetail(commentId: String) {
        Api.getDyService().getArticleCommentDetail(commentId, 1, 1000)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<CommentInfo>>() {
                // A network error only closes the dialog; the activity gets no failure callback
                // and keeps whatever it already shows.
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<CommentInfo>) {
                    v.hideProgressDialog()
                    // Only code 0 with non-null data reaches the activity; any other reply is
                    // dropped after the dialog closes.
                    if (result.code == 0) {
                        if (result.data != null) {
                            v.getArticleCommentDetailSuccess(result.data!!)
                        }
                    }
                }
            })
    }

    fun getArticlelike(beanInfo: DirectoryReqBean) {
        // A new Gson instance encodes the bean on each call, and the three write methods below
        // repeat the same JSON body construction.
        val json = Gson().toJson(beanInfo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        Api.getDyService().getArticlelike(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<DirectoryArticleData>) {
                    v.hideProgressDialog()
                    val code = result.code
                }
            })
    }

    /**
     * Posts a reply built from beanInfo; the reply's data is never read, and only the code decides
     * whether replyArticleCommentSuccess runs.
     */
    fun replyArticleComment(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        Api.getDyService().replyArticleComment(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<DirectoryArticleData>) {
                    v.hideProgressDialog()
                    // For example, code 0 triggers the success callback, while any non-zero code
                    // or a network error just leaves the dialog hidden.
                    if (result.code == 0) {
                        v.replyArticleCommentSuccess()
                    }
                }
            })
    }

    /**
     * Sends a like for a comment; articleCommentlikeSuccess runs only on code 0, and any other
     * outcome only closes the dialog.
     */
    fun articleCommentlike(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        Api.getDyService().articleCommentlike(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<DirectoryArticleData>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.articleCommentlikeSuccess()
                    }
                }
            })
    }

    /**
     * Deletes the comment described by beanInfo; for example, a reply with code 1 and a network
     * error both end with only the dialog hidden and no callback.
     */
    fun articleCommentDel(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        Api.getDyService().articleCommentDel(requestBody)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<DirectoryArticleData>) {
                    v.hideProgressDialog()
                    if (result.code == 0) {
                        v.articleCommentDelSuccess()
                    }
                }
            })
    }

}
