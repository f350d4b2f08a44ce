/*
 * Fetches shop data (search history, product lists, categories, details, cart) and sends cart,
 * order and history-deletion requests through Api.getDyService(). Each request passes through
 * XApi's API transformer and scheduler, and its result goes to that operation's own
 * MutableLiveData via postValue, so the callback thread does not matter to observers. List results
 * and order results are wrapped in CommonState: list calls post code 0 on success and -1 on
 * failure, while buy and delete pass on the server's or the error's code and message. Write
 * requests serialize a request object with Gson into a UTF-8 JSON body. mKeyword and
 * mProductClassify are held for callers, and no method here reads them.
 */
package com.classic.buddha.ui.ask.viewmodels

import androidx.lifecycle.MutableLiveData

import cn.droidlover.xdroidmvp.bean.BaseListBean
import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.base.BaseViewModel
import com.classic.buddha.model.CommonState
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.product.BuyProductReq
import com.classic.buddha.ui.ask.product.DeleteProductSearchHistoryReq
import com.classic.buddha.ui.ask.product.ProductDetail
import com.classic.buddha.ui.ask.product.SimpleProduct
import com.classic.buddha.ui.ask.product.shoppincar.ProductAddShoppingCarReq
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean
import com.classic.buddha.ui.news.model.SearchHistoryListBean
import com.classic.buddha.ui.news.model.SearchNewsHistoryBean
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

class ProductViewModel : BaseViewModel() {
    //商城搜索历史
    val productHistoryLive = MutableLiveData<CommonState<List<SearchNewsHistoryBean>?>>()

    //商品列表
    val productListLive = MutableLiveData<CommonState<BaseListBean<SimpleProduct>?>>()

    //商品分类信息
    val productClassifyLive = MutableLiveData<List<EnterpriseTypeBean>>()

    //商品详情
    val productDetailLive = MutableLiveData<ProductDetail>()

    //是否添加购物车情况
    val addShoppingCarLive = MutableLiveData<Boolean>()

    //购物车列表
    val shoppingCarListLive = MutableLiveData<List<SimpleProduct>>()

    //是否下单情况
    val buyLive = MutableLiveData<CommonState<Boolean>>()

    //删除搜索记录结果
    val deleteHistoryLive = MutableLiveData<CommonState<Boolean>>()

    //搜索关键词
    var mKeyword = ""

    //当前使用的分类
    var mProductClassify = ""
    /**
     * Defaults ask for the first page of 15 entries. The result is only ever CommonState(0, rows,
     * "") or CommonState(-1, null, ""), and no server message or error text reaches observers.
     */
    fun getProductSearchHistory(page: Int = 1, pageSize: Int = 15) {
        Api.getDyService().getProductSearchHistory(page, pageSize)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<SearchHistoryListBean>>() {
                    override fun onNext(t: BaseModel<SearchHistoryListBean>) {
                        if (t.code == 0) {
                            // A null data or null rows counts as failure, so a code 0 state always
                            // carries a non-null list. An empty rows list still counts as success.
                            if (t.data != null && t.data.rows != null) {
                                productHistoryLive.postValue(CommonState(0, t.data.rows, ""))
                            } else {
                                productHistoryLive.postValue(CommonState(-1, null, ""))
                            }
                        } else {
                            productHistoryLive.postValue(CommonState(-1, null, ""))
                        }
                    }

                    // Network and transform errors produce the same -1 state as a nonzero server
                    // code, so observers cannot tell them apart.
                    override fun onFail(error: NetError) {
                        productHistoryLive.postValue(CommonState(-1, null, ""))
                    }
                })

    }

    /**
     * 获取商品列表
     * @param productCategory 商品分类男女
     * @param page 页码
     * @param pageSize 每页数量
     */
    fun getProductList(keyword: String, productCategory: Int, productClassify: String, page: Int, pageSize: Int = 20) {
        // Unlike the history call, success posts the whole BaseListBean rather than just its rows.
        // pageSize defaults to 20.
        Api.getDyService().getProductList(keyword, productCategory, productClassify, page, pageSize)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<BaseListBean<SimpleProduct>>>() {
                    override fun onNext(t: BaseModel<BaseListBean<SimpleProduct>>) {
                        if (t.code == 0) {
                            // This is the same null check as the history call: data and rows must
                            // both be present for a code 0 state.
                            if (t.data != null && t.data.rows != null) {
                                productListLive.postValue(CommonState(0, t.data, ""))
                            } else {
                                productListLive.postValue(CommonState(-1, null, ""))
                            }
                        } else {
                            productListLive.postValue(CommonState(-1, null, ""))
                        }
                    }

                    override fun onFail(error: NetError) {
                        productListLive.postValue(CommonState(-1, null, ""))
                    }
                })
    }

    /**
     * 获取商品分类列表
     */
    fun aiEnterpriseTypeList() {
        // Only a code 0 reply with non-null data is posted.
        Api.getDyService().aiEnterpriseTypeList()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<List<EnterpriseTypeBean>>>() {
                    override fun onNext(t: BaseModel<List<EnterpriseTypeBean>>) {
                        if (t.code == 0 && t.data != null) {
                            productClassifyLive.postValue(t.data)
                        }
                    }

                    // Errors post nothing here, so productClassifyLive keeps whatever value it
                    // last held.
                    override fun onFail(error: NetError) {

                    }
                })

    }

    /**
     * 获取商品详情
     */
    fun getProductDetail(productCode: String) {
        Api.getDyService().getProductDetail(productCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<BaseModel<ProductDetail>>() {
                    override fun onNext(t: BaseModel<ProductDetail>) {
                        // This uses the same rule as the category call: only a successful reply
                        // with data reaches productDetailLive. Failures leave it unchanged.
                        if (t.code == 0 && t.data != null) {
                            productDetailLive.postValue(t.data)
                        }
                    }

                    override fun onFail(error: NetError) {

                    }
                })

    }

    /**
     * 加入购物车
     */
    fun addShoppingCar(productCode: String, count: Int = 1) {
        // The product code and count (default 1) become the JSON body. For example,
        // addShoppingCar("A1") sends a count of 1.
        val productAddShoppingCarReq = ProductAddShoppingCarReq(productCode, count)
        val gson = Gson()
        val jsonString = gson.toJson(productAddShoppingCarReq)
        val contentBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString)
        // Observers get only a Boolean: true when the reply code is 0, and false for any other
        // code or any thrown error.
        Api.getDyService().addProductShoppingCar(contentBody)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe({ t ->
                    addShoppingCarLive.postValue(t.code==0)
                }, { e ->
                    addShoppingCarLive.postValue(false)
                    e.printStackTrace()
                })
    }

    /**
     * 获取购物车列表
     */
    fun getShoppingCarList(page: Int, pageSize: Int = 20) {
        // Success posts the rows. Every other outcome posts an empty list, so observers never see
        // null, but they cannot tell an empty cart from a failed load.
        Api.getDyService().getProductShoppingCarList(page,pageSize)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe({t->
                    if (t.code == 0) {
                        if(t.data != null&&t.data.rows!=null){
                            shoppingCarListLive.postValue(t.data.rows)
                            // Leaves only this lambda, so the empty-list fallback below is not
                            // posted after the rows.
                            return@subscribe
                        }
                    }
                    // Reached for a nonzero code or for missing data or rows. The server's msg is
                    // logged, not posted.
                    shoppingCarListLive.postValue(ArrayList())
                    LogUtils.e("获取购物车列表失败 msg=" + t.msg)
                },{e->
                    LogUtils.e("获取购物车列表失败 msg=" + e.message)
                    // A thrown error is handled like a bad reply: an empty list is posted.
                    shoppingCarListLive.postValue(ArrayList())
                    e.printStackTrace()
                })

    }

    /**
     * 根据请求参数构造购买商品
     */
    fun buy(req: BuyProductReq) {
        // The request object is serialized with Gson exactly as the caller built it.
        val gson = Gson()
        val jsonString = gson.toJson(req)
        val contentBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString)
        // Success posts the server's own code and msg with a false payload, so observers must
        // check the code, not the Boolean, to see whether the order went through.
        Api.getDyService().buyProduct(contentBody)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe({ t ->
                    buyLive.postValue(CommonState(t.code, false, t.msg))
                }, {
                    e ->
                    e.printStackTrace()
                    // A NetError forwards its own code, and any other throwable gets -1. Because
                    // the message is passed through a string template, a null message becomes the
                    // text "null".
                    if (e is NetError) {
                        buyLive.postValue(CommonState(e.code, false, "${e.message}"))
                    } else {
                        buyLive.postValue(CommonState(-1, false, "${e.message}"))
                    }
                })
    }

    fun deleteSearchHistory(keyword: String) {
        // The keyword is wrapped in a DeleteProductSearchHistoryReq and sent as a JSON body, the
        // same way as the cart request.
        val productAddShoppingCarReq = DeleteProductSearchHistoryReq(keyword)
        val gson = Gson()
        val jsonString = gson.toJson(productAddShoppingCarReq)
        val contentBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString)
        Api.getDyService().deleteSearchHistory(contentBody)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe({ t ->
                    XLog.d("删除搜索记录结果 = ${t.code}")
                    // This uses the same state shape as buy: the server's code and msg with a
                    // false payload, whatever the outcome.
                    deleteHistoryLive.postValue(CommonState(t.code, false, t.msg))
                }, {
                    e ->
                    XLog.d("删除搜索记录失败 ")
                    e.printStackTrace()
                    // Errors are mapped as in buy: a NetError keeps its own code, and anything
                    // else becomes -1 with its message text.
                    if (e is NetError) {
                        deleteHistoryLive.postValue(CommonState(e.code, false, "${e.message}"))
                    } else {
                        deleteHistoryLive.postValue(CommonState(-1, false, "${e.message}"))
                    }
                })
    }

}
