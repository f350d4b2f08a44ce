/*
 * Runs the network requests behind a master news screen and reports each outcome through its own
 * LiveData field, so screens observe posted values instead of reading return values. Every request
 * goes through Api.getDyService(), then XApi's API transformer and scheduler, then a subscriber
 * that treats result.code 0 as success. Most outcomes are wrapped in CommonState, with 0 for
 * success and -1 for failure, while a few fields carry a plain Boolean. The share link is the only
 * value kept between calls: getShareLink_2 fills it from the parameter request and getShareLink
 * reads it, so a read made before that response arrives returns the empty default. Because
 * postValue is used, several results posted before the main thread delivers them leave observers
 * with only the latest one.
 */
package com.classic.buddha.ui.ask.present

import androidx.lifecycle.MutableLiveData

import cn.droidlover.xdroidmvp.bean.BaseListBean
import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.base.BaseViewModel
import com.classic.buddha.model.CommonState
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.model.MasterNewsDetailBean
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.mine.model.FollowInfoData
import com.classic.buddha.ui.news.model.CommentBean
import com.classic.buddha.ui.news.model.FollowUserReq
import com.classic.buddha.ui.news.model.NewsCommentLikeReq
import com.classic.buddha.ui.news.model.PostListBean
import com.classic.buddha.ui.news.model.SearchNewsHistoryBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class MasterNewsViewModel : BaseViewModel() {

    /**
     * Filled by getFollowUser. Unlike the other state fields, a non-zero result code still carries
     * the server's data, with state -1.
     */
    val browseUserListLive = MutableLiveData<CommonState<FollowInfoData?>>()
    /**
     * Receives the attention value that changeFollowState sent, and only when the server answers
     * with code 0. Failures post nothing.
     */
    val followLive = MutableLiveData<Boolean>()

    val postListLive = MutableLiveData<CommonState<PostListBean>>()

    val postTagListLive = MutableLiveData<CommonState<PostListBean>>()

    /**
     * Filled by getASKMasterNewsCommentList. The data is non-null only when the state is 0.
     */
    val postCommentListLive = MutableLiveData<CommonState<BaseListBean<CommentBean>?>>()

    val postDetailLive = MutableLiveData<CommonState<MasterNewsDetailBean?>>()

    /**
     * Always asks for page 1 with 10 items, so at most the first ten comments can arrive. This
     * method takes no paging argument.
     */
    fun getASKMasterNewsCommentList(newsCode: String) {
        Api.getDyService().getASKMasterNewsCommentList(1,10,newsCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<BaseListBean<CommentBean>>>() {
                override fun onNext(result: BaseModel<BaseListBean<CommentBean>>) {
                    if (result.code == 0) {
                        // An empty list is reported the same way as an error. For example, code 0
                        // with total 0 posts CommonState(-1, null, ""), so observers cannot tell
                        // "no comments" apart from a failure.
                        if (result.data != null && result.data.total!=0) {
                            postCommentListLive.postValue(CommonState(0, result.data, ""))
                        } else {
                            postCommentListLive.postValue(CommonState(-1, null, ""))
                        }
                    } else {
                        postCommentListLive.postValue(CommonState(-1, null, ""))
                    }

                }

                // A network failure posts state -1 with null data.
                override fun onFail(error: NetError) {
                    postCommentListLive.postValue(CommonState(-1, null, ""))
                }

            })
    }

    /**
     * Passes the same fixed 1 and 10 ahead of newsCode. A response with code 0 but null data is
     * still posted as state -1.
     */
    fun getASKMasterNewDetail(newsCode: String) {
        Api.getDyService().getASKMasterNewDetail(1,10,newsCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<MasterNewsDetailBean>>() {
                override fun onNext(result: BaseModel<MasterNewsDetailBean>) {
                    if (result.code == 0) {
                        if (result.data != null) {
                            postDetailLive.postValue(CommonState(0, result.data, ""))
                        } else {
                            postDetailLive.postValue(CommonState(-1, null, ""))
                        }
                    } else {
                        postDetailLive.postValue(CommonState(-1, null, ""))
                    }

                }

                // A network failure posts state -1 with null data.
                override fun onFail(error: NetError) {
                    postDetailLive.postValue(CommonState(-1, null, ""))
                }

            })
    }

    /**
     * State 0 means the dislike was accepted, and -1 means a server or network failure. The data
     * is always null, so observers should read only the state.
     */
    val disLikeLive = MutableLiveData<CommonState<Boolean?>>()

    /**
     * The whole SearchReqBean is serialized by Gson as the JSON request body, with a new Gson
     * built on each call.
     */
    fun disLike(bean: SearchReqBean) {
        val jsonData = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData)
        Api.getDyService().getASKMasterNewsDislike(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onFail(error: NetError) {
                    disLikeLive.postValue(CommonState(-1, null, ""))
                }

                override fun onNext(result: BaseModel<Any>) {
                    if (result.code == 0) {
                        disLikeLive.postValue(CommonState(0, null, ""))
                    } else {
                        disLikeLive.postValue(CommonState(-1, null, ""))
                    }
                }
            })
    }

    /**
     * Same contract as disLikeLive: state 0 or -1, always with null data.
     */
    val likeLive = MutableLiveData<CommonState<Boolean?>>()

    fun like(bean: SearchReqBean) {
        val jsonData = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData)
        Api.getDyService().getASKMasterNewsLike(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onFail(error: NetError) {
                    likeLive.postValue(CommonState(-1, null, ""))
                }

                override fun onNext(result: BaseModel<Any>) {
                    if (result.code == 0) {
                        likeLive.postValue(CommonState(0, null, ""))
                    } else {
                        likeLive.postValue(CommonState(-1, null, ""))
                    }
                }
            })
    }


    val searchNewsHistoryLive = MutableLiveData<CommonState<List<SearchNewsHistoryBean>>>()


    /**
     * Stays empty until setShareLink runs or getShareLink_2 gets a successful response.
     */
    private var shareLink = ""//分享链接，需要后台获取;

    fun setShareLink(link: String) {
        shareLink = link
    }

    fun getShareLink() = shareLink

    /**
     * Keeps only newsShare from the parameter response. A non-zero code, null data or a network
     * failure leaves the current link unchanged and notifies no observer, so callers have to read
     * getShareLink again later.
     */
    fun getShareLink_2() {
        Api.getDyService().getParam().compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<ParamInfoModel>>() {
                    override fun onNext(result: BaseModel<ParamInfoModel>) {
                        if (result.code == 0) {
                            if (result.data != null ) {
                                setShareLink(result.data.newsShare)
                            }
                        }

                    }

                    override fun onFail(error: NetError) {}

                })
    }

    /**
     * Set to true on code 0 and false on any other code. A network failure posts nothing, so
     * observers get no value at all.
     */
    var shareLive = MutableLiveData<Boolean>()

    fun postShare(bean: SearchReqBean) {
        val jsonData = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData)
        Api.getDyService().getASKMasterNewsShare(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                    // Network failures are ignored here, unlike the state-based calls above.
                    override fun onFail(error: NetError) {

                    }

                    override fun onNext(result: BaseModel<Any>) {
                        if (result.code == 0) {
                            shareLive.postValue(true)
                        } else {
                            shareLive.postValue(false)
                        }
                    }
                })
    }


    var postCommentLive = MutableLiveData<Boolean>()

    /**
     * Publishes a comment built from the serialized bean. The outcome goes to postCommentLive as
     * true or false, and network errors post nothing.
     */
    fun getASKMasterNewsCommentPublish(bean: SearchReqBean) {
        val jsonData = Gson().toJson(bean)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData)
        Api.getDyService().getASKMasterNewsCommentPublish(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                    override fun onFail(error: NetError) {

                    }

                    override fun onNext(result: BaseModel<Any>) {
                        if (result.code == 0) {
                            postCommentLive.postValue(true)
                        } else {
                            postCommentLive.postValue(false)
                        }
                    }
                })
    }


    val commentLikeLive = MutableLiveData<Boolean>()
    /**
     * On success, posts the liked flag that was sent rather than anything read from the response.
     * The value does not say which comment it belongs to, so overlapping calls for different
     * comments cannot be told apart by the observer.
     */
    fun postCommentLike(commentId: Int, liked: Boolean) {
        val jsonData = Gson().toJson(NewsCommentLikeReq(commentId, liked))
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData)
        Api.getDyService().askMasterNewsCommentLike(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                    override fun onFail(error: NetError) {
                    }

                    override fun onNext(result: BaseModel<Any>) {
                        if (result.code == 0) {
                            commentLikeLive.postValue(liked)
                        }
                    }
                })
    }

    /**
     * Subscribes with two plain lambdas instead of an ApiSubscriber: the first handles any
     * response and the second handles errors. By default it asks for page 1 with 20 entries and an
     * empty keyword.
     */
    fun getFollowUser(keyword : String = "",page : Int = 1,pageSize : Int = 20){
        Api.getDyService().getCenterUserFollows(page,pageSize,keyword)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe ({
                if(it.code == 0){
                    browseUserListLive.postValue(CommonState(0,it.data,""))
                }else{
                    browseUserListLive.postValue(CommonState(-1,it.data,""))
                }
            },{
                // A thrown error prints its stack trace and then posts state -1 with null data.
                it.printStackTrace()
                browseUserListLive.postValue(CommonState(-1,null,""))
            })
    }

    /**
     * Sends attention and userId as JSON. Only a code 0 reply reaches followLive, and every other
     * outcome is dropped without notice.
     */
    fun changeFollowState(attention : Boolean, userId: String){
        val jsonData = Gson().toJson(FollowUserReq(attention, userId))
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData)
        Api.getDyService().postFollowUser(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                    override fun onFail(error: NetError) {
                    }

                    override fun onNext(result: BaseModel<Any>) {
                        if (result.code == 0) {
                            followLive.postValue(attention)
                        }
                    }
                })
    }


}
