/*
 * Sends the article screen's network requests and returns their results to the attached
 * LearnActivity through the presenter's view reference v. Every method uses the same pipeline:
 * build the request, call the service from Api.getDyService(), apply the API transformer, then the
 * scheduler, then the lifecycle binding, and subscribe. Most methods first turn a DirectoryReqBean
 * into a JSON body. Each subscriber hides the progress dialog in both onFail and onNext, so the
 * dialog closes however the request ends. Only a response with code 0 reaches a success callback.
 * A network failure or any other code gives the view nothing beyond the hidden dialog.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.library.activity.LearnActivity
import com.classic.buddha.ui.library.model.CommentContentData
import com.classic.buddha.ui.library.model.DirectoryArticleData
import com.classic.buddha.ui.library.model.DirectoryReqBean
import com.classic.buddha.ui.library.model.DirectoryShowList
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class LearnAP : XPresent<LearnActivity>() {

    /**
     * 查询文章详情
     */
    fun getArticleDetail(beanInfo: DirectoryReqBean) {
        // A new Gson instance serializes the bean on every call. Under Gson's defaults, fields
        // that are null are left out of the JSON.
        val json = Gson().toJson(beanInfo)
        // The body is sent as JSON with a UTF-8 charset. Every method that takes a
        // DirectoryReqBean builds its body the same way.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json)
        // The lifecycle binding comes last in the chain, so the whole subscription is tied to
        // LearnActivity's lifecycle.
        Api.getDyService().getArticleDetail(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<DirectoryArticleData>) {
                        v.hideProgressDialog()
                        // Both checks must pass before getArticleDetailSuccess runs. A code-0
                        // response with null data is dropped without a callback once the dialog is
                        // hidden.
                        if (result.code == 0 && result.data != null) {
                            v.getArticleDetailSuccess(result.data)
                        }
                    }
                })
    }

    /**
     * 根据目录id查询评论
     */
    fun getArticleCommentList(articleCode: String, directoryId: String) {
        // The fixed 1 and 1000 sit where other calls pass page and page size. All comments of a
        // directory are requested as one page of up to 1000, and this method never asks for a
        // second page.
        Api.getDyService().getArticleCommentList(articleCode, directoryId, 1, 1000)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<CommentContentData>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<CommentContentData>) {
                        v.hideProgressDialog()
                        // Only the code is checked here, so with code 0 the view receives
                        // result.data as it is, including when it is null.
                        if (result.code == 0) {
                            v.getArticleCommentListSuccess(result.data)
                        }
                    }
                })
    }

    /**
     * 收藏文章
     */
    fun getArticleFavorite(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json)
        // The response is typed BaseModel<DirectoryArticleData>, but its data is never read. The
        // code alone decides whether the success callback runs.
        Api.getDyService().getArticleFavorite(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<DirectoryArticleData>) {
                        v.hideProgressDialog()
                        // getArticleFavoriteSuccess takes no arguments, so the view learns only
                        // that the favorite request returned code 0.
                        if (result.code == 0) {
                            v.getArticleFavoriteSuccess()
                        }
                    }
                })
    }

    /**
     * 点赞文章
     */
    fun getArticlelike(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json)
        Api.getDyService().getArticlelike(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<DirectoryArticleData>) {
                        v.hideProgressDialog()
                        // As with favorites, the like result carries no data to the view, only the
                        // fact that code 0 came back.
                        if (result.code == 0) {
                            v.getArticlelikeSuccess()
                        }
                    }
                })
    }

    /**
     * 发布评论
     */
    fun publishArticleComment(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json)
        Api.getDyService().publishArticleComment(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryArticleData>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<DirectoryArticleData>) {
                        v.hideProgressDialog()
                        // The published comment is not passed back, because
                        // publishArticleCommentSuccess receives no arguments.
                        if (result.code == 0) {
                            v.publishArticleCommentSuccess()
                        }
                    }
                })
    }

    /**
     * 评论点赞
     */
    fun articleCommentlike(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json)
        Api.getDyService().articleCommentlike(body)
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
                            // Liking a comment reports success without saying which comment it
                            // was. The view must keep track of that itself if it needs it.
                            v.articleCommentlikeSuccess()
                        }
                    }
                })
    }

    /**
     * 删除评论
     */
    fun articleCommentDel(beanInfo: DirectoryReqBean) {
        val json = Gson().toJson(beanInfo)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json)
        Api.getDyService().articleCommentDel(body)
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
                            // Deletion success is signalled without data, and a failed delete only
                            // hides the dialog.
                            v.articleCommentDelSuccess()
                        }
                    }
                })
    }

    /**
     * The caller supplies the page, and the page size is fixed at 5000 in the position the other
     * calls use for it.
     */
    fun getDirectoryListSimple(page: Int, directoryParentId: Int) {
        Api.getDyService().getDirectoryListSimple(page, 5000, directoryParentId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<DirectoryShowList>>() {

                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<DirectoryShowList>) {
                        v.hideProgressDialog()
                        // The DirectoryShowList goes to getDirectoryLearnListSuccess only when
                        // code is 0 and data is non-null. Any other response is dropped silently.
                        if (result.code == 0 && result.data != null) {
                            v.getDirectoryLearnListSuccess(result.data)
                        }
                    }
                })
    }
}
