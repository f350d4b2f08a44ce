/*
 * Wraps the post, comment, search, share and follow calls of Api.getDyService() and turns each
 * reply into a value posted on a LiveData holder that the screen observes. Each method builds its
 * request, passes the stream through XApi's API transformer and then its scheduler, and maps the
 * server code and data onto a CommonState or a plain Boolean in the subscriber. Calls that send a
 * body serialize a request object, or a JSONObject, into an application/json RequestBody first. A
 * server code of 0 with usable data becomes intCode 0, and most other outcomes become intCode -1
 * with null data. Some holders are shared: getPostList with tag 0 and search both write
 * postListLive, so observers see whichever reply was posted last.
 */
package com.classic.buddha.ui.news

import androidx.lifecycle.MutableLiveData

import cn.droidlover.xdroidmvp.bean.BaseListBean
import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.base.BaseViewModel
import com.classic.buddha.model.CommonState
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.net.Api
import com.classic.buddha.ui.mine.model.FollowInfoData
import com.classic.buddha.ui.news.model.CommentBean
import com.classic.buddha.ui.news.model.DisLiskReq
import com.classic.buddha.ui.news.model.FollowUserReq
import com.classic.buddha.ui.news.model.LikeReq
import com.classic.buddha.ui.news.model.NewsCommentBean
import com.classic.buddha.ui.news.model.NewsCommentLikeReq
import com.classic.buddha.ui.news.model.PostDetailBean
import com.classic.buddha.ui.news.model.PostListBean
import com.classic.buddha.ui.news.model.SearchHistoryListBean
import com.classic.buddha.ui.news.model.SearchNewsHistoryBean
import com.classic.buddha.ui.news.model.shareReq
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Every result is published with postValue, so subscriber callbacks may run on any thread.
 * Observers get the latest value on the main thread, and two posts in quick succession can
 * collapse into the last one. Apart from shareLink, no state is kept between calls.
 */
class NewsViewModel : BaseViewModel() {
    /**
     * Filled only by getFollowUser; on a nonzero server code, intCode carries that code instead of
     * -1.
     */
    val browseUserListLive: MutableLiveData<CommonState<FollowInfoData>> by lazy { MutableLiveData<CommonState<FollowInfoData>>(); }
    /**
     * Receives the requested attention value, and only after the server answers code 0.
     */
    val followLive: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Data is true only when the server code is 0; intCode and msg pass the server's values
     * through.
     */
    val deleteCommentLive: MutableLiveData<CommonState<Boolean>> by lazy { MutableLiveData<CommonState<Boolean>>() }

    /**
     * Written by getPostList when tag is 0 and by search, which share this holder.
     */
    val postListLive: MutableLiveData<CommonState<PostListBean>> by lazy { MutableLiveData<CommonState<PostListBean>>() }
    /**
     * Written by getPostList only when tag is nonzero.
     */
    val postTagListLive: MutableLiveData<CommonState<PostListBean>> by lazy { MutableLiveData<CommonState<PostListBean>>() }
    /**
     * A page whose total is 0 arrives here as intCode -1, the same as a server error.
     */
    val postCommentListLive: MutableLiveData<CommonState<BaseListBean<CommentBean>>> by lazy { MutableLiveData<CommonState<BaseListBean<CommentBean>>>() }
    val postDetailLive: MutableLiveData<CommonState<PostDetailBean>> by lazy { MutableLiveData<CommonState<PostDetailBean>>() }
    val disLikeLive: MutableLiveData<CommonState<Boolean>> by lazy { MutableLiveData<CommonState<Boolean>> () }
    val likeLive: MutableLiveData<CommonState<Boolean>> by lazy { MutableLiveData<CommonState<Boolean>> () }
    /**
     * Holds only the rows list of the history reply, not the wrapper.
     */
    val searchNewsHistoryLive: MutableLiveData<CommonState<List<SearchNewsHistoryBean>>> by lazy { MutableLiveData<CommonState<List<SearchNewsHistoryBean>>> () }
    /**
     * Holds the empty string until getShareLink_2 succeeds, and goes back to empty on any later
     * failure.
     */
    var shareLink: String=""
    /**
     * These two holders are plain vars created eagerly. Assigning a new instance would leave
     * observers registered on the old one without updates.
     */
    var shareLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var postCommentLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Carries the requested like state; the commentId is not part of what is posted.
     */
    val commentLikeLive: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean> () }

    /**
     * 消息列表
     * tag 为 0 时结果发往 postListLive，否则发往 postTagListLive
     */
    fun getPostList(selectType: Int, page:Int,pageSize: Int,tag:Int=0) {
        // selectType, page and pageSize go to the server unchanged. tag only picks the target
        // holder, so a second list can page without overwriting postListLive. For example, tag 2
        // with code 0 and data present posts intCode 0 with the page to postTagListLive.
        Api.getDyService().getPostList(selectType, page, pageSize)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<PostListBean>>() {

                // Unlike the other failure paths, this one keeps the NetError code and message,
                // and it expects error to be non-null.
                override fun onFail(error: NetError?) {
                    if(tag==0){
                        postListLive.postValue(
                            CommonState<PostListBean>(
                                intCode = error!!.getCode(),
                                data = null,
                                msg = "${error.errorMessage}"
                            )
                        )
                    }else{
                        postTagListLive.postValue(
                            CommonState<PostListBean>(
                                intCode = error!!.getCode(),
                                data = null,
                                msg = "${error.errorMessage}"
                            )
                        )
                    }
                }

                // Code 0 with null data and any nonzero code both post intCode -1 with null data
                // and an empty msg, so an observer cannot tell them apart.
                override fun onNext(result: BaseModel<PostListBean>?) {
                    if (result!!.code == 0) {
                        if(result.data!=null) {

                            if(tag==0){
                                postListLive.postValue(
                                    CommonState<PostListBean>(
                                        intCode = 0,
                                        data = result.data,
                                        msg = ""
                                    )
                                )
                            }else{
                                postTagListLive.postValue(
                                    CommonState<PostListBean>(
                                        intCode = 0,
                                        data = result.data,
                                        msg = ""
                                    )
                                )
                            }
                        }else{
                            (if(tag==0) postListLive else postTagListLive).postValue(
                                CommonState<PostListBean>(
                                    intCode = -1,
                                    data = null,
                                    msg = ""
                                )
                            )

                        }
                    } else {
                        (if(tag==0) postListLive else postTagListLive).postValue(
                            CommonState<PostListBean>(
                                intCode = -1,
                                data = null,
                                msg = ""
                            )
                        )
                    }
                }

            })
    }

    /**
     * 评论列表
     */
    fun getComment(postId: Int, page: Int, pageSize: Int=20) {
        // pageSize defaults to 20. An observer reading -1 should treat it both as a failure and as
        // an empty list: a reply of code 0 with total 0 on page 1 posts intCode -1 with null data.
        Api.getDyService().getPostComment(postId, page, pageSize)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<BaseListBean<CommentBean>>>() {
                override fun onNext(result: BaseModel<BaseListBean<CommentBean>>?) {
                    if (result!!.code == 0) {
                        // Both checks must pass for the page to be published; a null data and a
                        // zero total fall through to the -1 branch alike.
                        if(result.data!=null&&result.data!!.total!=0){

                            postCommentListLive.postValue(
                                CommonState<BaseListBean<CommentBean>>(
                                    intCode = 0,
                                    data = result.data,
                                    msg = ""
                                )
                            )
                        }else{

                            postCommentListLive.postValue(
                                CommonState<BaseListBean<CommentBean>>(
                                    intCode = -1,
                                    data = null,
                                    msg = ""
                                )
                            )
                        }
                    } else {
                        postCommentListLive.postValue(
                            CommonState<BaseListBean<CommentBean>>(
                                intCode = -1,
                                data = null,
                                msg = ""
                            )
                        )
                    }
                }

                // Network failures post code -1 with null data, like the branches above.
                override fun onFail(error: NetError?) {
                    postCommentListLive.postValue(CommonState<BaseListBean<CommentBean>>(intCode = -1, data = null, msg = ""))
                }

            })
        }
    /**
     * 消息详情
     */
    fun getPostDetail(postId:Int) {
        // Posts the detail with intCode 0 only when the server returns code 0 and a non-null body;
        // every other outcome is -1 with null data.
        Api.getDyService().getPostDetail(postId)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<PostDetailBean>>() {
                override fun onNext(result: BaseModel<PostDetailBean>?) {
                    if (result!!.code == 0) {
                        if(result.data!=null) {
                            postDetailLive.postValue(
                                CommonState<PostDetailBean>(
                                    intCode = 0,
                                    data = result.data,
                                    msg = ""
                                )
                            )
                        }else{
                            postDetailLive.postValue(
                                CommonState<PostDetailBean>(
                                    intCode = -1,
                                    data = null,
                                    msg = ""
                                )
                            )

                        }
                    } else {
                        postDetailLive.postValue(
                            CommonState<PostDetailBean>(
                                intCode = -1,
                                data = null,
                                msg = ""
                            )
                        )
                    }
                }

                // As with comments, a network failure posts code -1 with null data.
                override fun onFail(error: NetError?) {
                    postDetailLive.postValue(CommonState<PostDetailBean>(intCode = -1, data = null, msg = ""))
                }

            })
        }

    /**
     * 不喜欢文章
     */
    fun disLike(postId:Int,disLike:Boolean) {
        // Every outcome echoes the requested disLike value in data, so the observer knows which
        // state was asked for whatever intCode says. For example, disLike=true with a network
        // failure posts intCode -1 and data true.
        val data= Gson().toJson(DisLiskReq(dislike = disLike,postId =  postId))
        // This JSON media type is built the same way in every method that sends a body.
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, data)
        Api.getDyService().postDisLike(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                // A network failure is reported like a nonzero server code, with intCode -1.
                override fun onFail(error: NetError?) {

                    disLikeLive.postValue(
                    CommonState<Boolean>(
                        intCode = -1,
                        data = disLike,
                        msg = ""
                    ))
                }
                override fun onNext(result: BaseModel<Any>?) {
                   if(result!!.code==0){

                       disLikeLive.postValue(
                           CommonState<Boolean>(
                               intCode = 0,
                               data = disLike,
                               msg = ""
                           ))

                   }else{

                       disLikeLive.postValue(
                           CommonState<Boolean>(
                               intCode = -1,
                               data = disLike,
                               msg = ""
                           ))

                   }
                }

            })
    }

    /**
     * 点赞文章
     */
    fun like(postId:Int,like:Boolean) {
        // Mirrors disLike: the requested like value rides along in data on success and on both
        // kinds of failure, and only intCode tells them apart.
        val data= Gson().toJson(LikeReq(like=like,postId =  postId))
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, data)
        Api.getDyService().postLike(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onFail(error: NetError?) {

                    likeLive.postValue(
                    CommonState<Boolean>(
                        intCode = -1,
                        data = like,
                        msg = ""
                    ))
                }
                override fun onNext(result: BaseModel<Any>?) {
                    if(result!!.code==0){

                        likeLive.postValue(
                            CommonState<Boolean>(
                                intCode = 0,
                                data = like,
                                msg = ""
                            ))

                    }else{

                        likeLive.postValue(
                            CommonState<Boolean>(
                                intCode = -1,
                                data = like,
                                msg = ""
                            ))

                    }
                }

            })
    }

    /**
     * 消息搜索
     */
    fun search(keyword:String,page: Int,pageSize: Int=20) {
        // pageSize defaults to 20. The reply has the same PostListBean shape that getPostList
        // uses.
        Api.getDyService().searchMoments(keyword,page,pageSize)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<PostListBean>>() {
                // Results go to postListLive, the same holder getPostList fills when tag is 0, so
                // a search replaces what that observer shows. Null data posts nothing; server and
                // network failures post code -1.
                override fun onNext(result: BaseModel<PostListBean>?) {
                    if (result!!.code == 0) {
                        if(result.data!=null) {
                            postListLive.postValue(
                                CommonState<PostListBean>(
                                    intCode = 0,
                                    data = result.data,
                                    msg = ""
                                )
                            )
                        }
                    }
                }

                override fun onFail(error: NetError?) {
                    postListLive.postValue(CommonState<PostListBean>(intCode = -1, data = null, msg = ""))
                }

            })
    }

    /**
     * 搜索历史
     */
    fun getSearchHistory(page: Int, pageSize: Int=10) {
        // pageSize defaults to 10. Only rows is forwarded, and a null rows list is reported as -1
        // the same as a null body.
        Api.getDyService().getSearchHistory(page,pageSize)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<SearchHistoryListBean>>() {
                override fun onNext(result: BaseModel<SearchHistoryListBean>?) {
                    if (result!!.code == 0) {
                        if(result.data!=null&&result.data!!.rows!=null) {
                            searchNewsHistoryLive.postValue(
                                CommonState<List<SearchNewsHistoryBean>>(
                                    intCode = 0,
                                    data = result.data!!.rows,
                                    msg = ""
                                )
                            )
                        }else{
                            searchNewsHistoryLive.postValue(
                                CommonState<List<SearchNewsHistoryBean>>(
                                    intCode = -1,
                                    data = null,
                                    msg = ""
                                )
                            )

                        }
                    } else {
                        searchNewsHistoryLive.postValue(
                            CommonState<List<SearchNewsHistoryBean>>(
                                intCode = -1,
                                data = null,
                                msg = ""
                            )
                        )
                    }
                }

                // A network failure posts nothing, so observers keep the last value they received.
                override fun onFail(error: NetError?) {
                }

            })
    }



    /**
     * Reads the parameter set and keeps only newsShare in shareLink; no LiveData is notified. A
     * caller that reads shareLink before the reply arrives gets the previous value or the empty
     * string.
     */
    fun getShareLink_2() {

        Api.getDyService().getParam()

            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<ParamInfoModel>>() {

                override fun onFail(error: NetError?) {
                    // Logs the failure and clears shareLink so a stale link is not reused.
                    error!!.printStackTrace()
                    LogUtils.e("获取分享链接异常 " + error!!.errorMessage)
                    shareLink=""
                }

                override fun onNext(result: BaseModel<ParamInfoModel>?) {
                    // Code 0, a non-null data and a non-null newsShare must all hold; otherwise
                    // the link is cleared.
                    if (result!!.code == 0&&result!!.data!=null&&result.data!!.newsShare!=null) {
                        shareLink = result!!.data!!.newsShare!!

                    } else {
                        shareLink=""
                    }

                }

            })
    }

    /**
     * 消息分享
     */
    fun postShare(postId:Int) {
        // shareLive gets true only for server code 0 and false for any other code. A network
        // failure posts nothing.
        val data= Gson().toJson(shareReq(postId =  postId))
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, data)
        Api.getDyService().postShare(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onNext(result: BaseModel<Any>?) {
                    shareLive.postValue(result!!.code==0)
                }
                override fun onFail(error: NetError?) {
                }

            })
    }

    /**
     * 提交评论
     */
    fun postComment(postId:Int,content:String) {
        // The body comes from NewsCommentBean with the content and postId. Only a Boolean is
        // posted, and the comment list is not reloaded here.
        val data= Gson().toJson(NewsCommentBean(commentContent =  content,postId=postId))
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, data)
        Api.getDyService().postNewsComment(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                // Any nonzero server code posts false, the same value a network failure posts
                // below.
                override fun onNext(result: BaseModel<Any>?) {
                    postCommentLive.postValue(result!!.code==0)
                }
                override fun onFail(error: NetError?) {
                    postCommentLive.postValue(false)
                }
            })
    }

    /**
     * 评论点赞
     */
    fun postCommentLike(commentId:Int,like:Boolean) {
        // Posts the requested like state only on server code 0. Other codes and network failures
        // post nothing, so an observer sees no change for them.
        val data= Gson().toJson(NewsCommentLikeReq(commentId= commentId,like=like))
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, data)
        Api.getDyService().postCommentLike(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onNext(result: BaseModel<Any>?) {
                    if(result!!.code==0) {
                        commentLikeLive.postValue(like)
                    }
                }
                override fun onFail(error: NetError?) {
                }
            })
    }

    /**
     * 关注用户列表
     */
    fun getFollowUser(keyword:String="",page: Int= 1,pageSize:Int = 20) {


        // Arguments reach the service in the order page, pageSize, keyword. Plain lambdas replace
        // ApiSubscriber here, so errors arrive as a Throwable in the second lambda rather than as
        // a NetError.
        Api.getDyService().getCenterUserFollows(page,pageSize,keyword)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(  { t: BaseModel<FollowInfoData>? ->
                    if (t!!.code == 0 && t!!.data != null) {
                        browseUserListLive.postValue(
                            CommonState<FollowInfoData>(
                                intCode = 0,
                                data = t!!.data,
                                msg = ""
                            )
                        )
                    } else {
                        // The server's own code is kept. For example, a reply with code 5 posts
                        // intCode 5 with null data, and code 0 with null data posts intCode 0 with
                        // null data.
                        browseUserListLive.postValue(
                            CommonState<FollowInfoData>(
                                intCode = t.code,
                                data = null,
                                msg = ""
                            )
                        )
                    }
                }
                ,  {e -> e.printStackTrace()
                    // The message is built by string concatenation, so a Throwable with no message
                    // yields the text "null".
                    browseUserListLive.postValue(
                        CommonState<FollowInfoData>(
                            intCode = -1,
                            data = null,
                            msg = "" + e.message
                        )
                    )
                })

    }

    /**
     * 关注/取消关注
     */
    fun changeFollowState(attention:Boolean,userId:String) {
        // Sends attention and userId from FollowUserReq. Only a code 0 reply posts to followLive,
        // and it posts the requested attention value.
        val data= Gson().toJson(FollowUserReq(attention=attention,userId =  userId))
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, data)
        Api.getDyService().postFollowUser(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onNext(result: BaseModel<Any>?) {
                    if(result!!.code==0) {
                        followLive.postValue(attention)
                    }
                }
                override fun onFail(error: NetError?) {
                }
            })
    }

    /**
     * 删除评论
     */
    fun deleteComment(commentId: Int){

        // The body is built by hand as a single-field JSON object holding commentId.
        val data:String= JSONObject().put("commentId",commentId).toString()
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, data)
        Api.getDyService().postDeleteComment(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Boolean>>() {
                // For example, a reply with code 3 posts intCode 3, data false and the server's
                // msg.
                override fun onNext(m: BaseModel<Boolean>) {
                    deleteCommentLive.postValue(
                        CommonState<Boolean>(
                            intCode = m.code,
                            data = (m!!.code == 0),
                            msg = m.msg
                        )
                    )
                }

                override fun onFail(error: NetError?) {

                    // Network failures post intCode -1 and false. Concatenating with "" turns a
                    // null errorMessage into the text "null".
                    deleteCommentLive.postValue(
                        CommonState<Boolean>(
                            intCode = -1,
                            data = false,
                            msg = ""+error!!.errorMessage
                        )
                    )
                }
            })
    }


}
