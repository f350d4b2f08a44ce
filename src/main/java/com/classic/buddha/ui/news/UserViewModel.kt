/*
 * Holds the network calls behind the user profile screen and exposes each result through its own
 * LiveData. Every request passes through XApi's API transformer and scheduler and publishes with
 * postValue, so observers receive results on the main thread. Profile details and follow changes
 * are published only when the response code is 0. The post-list call publishes a CommonState on
 * every outcome, carrying the code and either the page or null, so the screen can stop its
 * spinners and roll back its page on failure too.
 */
package com.classic.buddha.ui.news

import androidx.lifecycle.MutableLiveData
import cn.droidlover.xdroidmvp.bean.BaseListBean
import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.classic.buddha.base.BaseViewModel
import com.classic.buddha.model.CommonState
import com.classic.buddha.net.Api
import com.classic.buddha.ui.news.model.FollowUserReq
import com.classic.buddha.ui.news.model.PostBean
import com.classic.buddha.ui.news.model.UserDetailBean
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

class UserViewModel : BaseViewModel() {

    /**
     * Set only by a successful detail response. A failure leaves any earlier value in place.
     */
    private val userDetailLive = MutableLiveData<UserDetailBean>()
    /**
     * Carries the follow state that was requested, not a state read back from the server.
     */
    private val followLive = MutableLiveData<Boolean>()
    /**
     * Code 0 with data means a usable page. A non-zero code, or -1 from a network error, arrives
     * with null data.
     */
    private val postListLive = MutableLiveData<CommonState<BaseListBean<PostBean>>>()

    fun getUserDetailById(userId: String) {
        Api.getDyService().getUserDetail(userId)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object :
                ApiSubscriber<BaseModel<UserDetailBean>>() {
                override fun onNext(result: BaseModel<UserDetailBean>) {
                    if (result.code == 0) {
                        getUserDetailLive().postValue(result.data)
                    }
                }

                override fun onFail(error: NetError) {
                }

            })
    }

    //关注或取关 true 已关注    false 取关
    fun changeFollowState(attention: Boolean,userId: String) {
        // The body is FollowUserReq serialized by Gson and sent as a UTF-8 JSON request body.
        val req = Gson().toJson(FollowUserReq(attention, userId))
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req)
        Api.getDyService().postFollowUser(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<Any>>() {
                override fun onNext(result: BaseModel<Any>) {
                    if (result.code == 0) {
                        // Echoes the requested attention value, since the response payload is
                        // typed Any and is never read.
                        getFollowLive().postValue(attention)
                    }
                }

                override fun onFail(error: NetError) {
                }

            })
    }

    /**
     * pageNum is passed through unchanged, and the profile screen starts it at 1. pageSize
     * defaults to 20.
     */
    fun getUserPostList(userId: String, pageNum: Int, pageSize: Int = 20) {
        Api.getDyService().getUserPostList(userId, pageNum, pageSize)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(object : ApiSubscriber<BaseModel<BaseListBean<PostBean>>>() {
                // A network error publishes code -1 with a null payload and the error message. The
                // observer can then stop its spinners and step back a page.
                override fun onFail(error: NetError) {
                    getPostListLive().postValue(
                        CommonState(
                            -1,
                            null, "" + error.errorMessage
                        )
                    )
                }

                override fun onNext(result: BaseModel<BaseListBean<PostBean>>) {
                    // A code-0 response that lacks data or rows goes to the else branch as code 0
                    // with null data. The profile observer treats this as a success that adds
                    // nothing.
                    if (result.code == 0 && result.data != null && result.data.rows != null) {
                        getPostListLive().postValue(
                            CommonState(
                                result.code,
                                result.data, ""
                            )
                        )
                    } else {
                        getPostListLive().postValue(
                            CommonState(
                                result.code,
                                null, ""
                            )
                        )
                    }
                }
            })
    }

    //获取用户的详情信息 包含关注粉丝信息
    fun getUserDetailLive(): MutableLiveData<UserDetailBean> = userDetailLive

    //获取关注或取关的返回结果
    fun getFollowLive(): MutableLiveData<Boolean> = followLive

    //获取用户帖子 的列表
    fun getPostListLive(): MutableLiveData<CommonState<BaseListBean<PostBean>>> = postListLive

}
