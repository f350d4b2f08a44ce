/*
 * Backs the personal shop screens. Each public method starts one RxJava request through
 * Api.getDyService() and reports the outcome by posting into one of four LiveData fields that the
 * UI observes. It uses postValue because results arrive in subscriber callbacks. Product creation
 * is the only flow with several steps. Every image is first turned into an upload observable. The
 * results are zipped in input order into a URL list, and the create request is sent only when
 * every image produced a URL.
 */
package com.classic.buddha.ui.mine.shop

import androidx.lifecycle.MutableLiveData

import cn.droidlover.xdroidmvp.bean.BaseListBean
import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.XApi

import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.base.BaseViewModel
import com.classic.buddha.model.CommonState
import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.product.ProductDetail
import com.classic.buddha.ui.ask.product.SimpleProduct
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

class PersonShopViewModel : BaseViewModel() {
    /**
     * Carries list results, and also the failure results of the detail query. A code of 0 with
     * non-null data means a page loaded. Any other code means failure.
     */
    val productListLive = MutableLiveData<CommonState<BaseListBean<SimpleProduct>?>>()
    val createProductLive = MutableLiveData<CommonState<Boolean?>>()
    val deleteProductLive = MutableLiveData<CommonState<Boolean?>>()
    /**
     * Receives only successful, non-null details. Detail failures are posted to productListLive
     * instead.
     */
    val productDetailLive = MutableLiveData<ProductDetail>()

    fun getShopProductDetail(productCode: String){
        Api.getDyService().getShopProductDetail(productCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe({
                if (it.code == 0) {
                    // A zero code with null data posts nothing, so observers get no update at all.
                    if (it.data != null) {
                        productDetailLive.postValue(it.data)
                    }
                } else {
                    productListLive.postValue(CommonState(it.code, null,"" + it.msg))
                }
            }, {
                it.printStackTrace()
                productListLive.postValue(CommonState(-1, null, "" + it.message))
            })
    }

    fun deleteShopProduct(productId: String) {
        val json = JSONObject()
        // The id is sent inside a JSON object body, not as a query or path parameter.
        json.put("productId", productId)

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        Api.getDyService().deleteShopProduct(body)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe({
                // The payload is true only when the code is 0. The server's message is not passed
                // on, and the message is always empty.
                deleteProductLive.postValue(CommonState(it.code, it.code == 0, ""))
            }, {
                it.printStackTrace()
                deleteProductLive.postValue(CommonState(-1, null, "" + it.message))
            })
    }

    fun getShopProductList(keyword: String, page: Int, pageSize: Int = 20){
        // page and pageSize go straight to the service. The fixed 1 and the empty string fill its
        // other two parameters.
        Api.getDyService().getShopProduct(keyword, 1, "", page, pageSize)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe({
                if (it.code == 0) {
                    // Success needs both data and its rows. A zero code with missing rows is
                    // reported as -1, like every other failure here.
                    if (it.data != null && it.data.rows != null) {
                        productListLive.postValue(CommonState(0, it.data, ""))
                    } else {
                        productListLive.postValue(CommonState(-1, null, ""))
                    }
                } else {
                    productListLive.postValue(CommonState(-1, null, ""))
                }
            }, {
                it.printStackTrace()
                productListLive.postValue(CommonState(-1, null, ""))
            })
    }

    /**
     * productId defaults to an empty string and is copied into the request unchanged.
     */
    fun createProduct(name: String, dec: String, price: String, imageList: List<LocalMedia>,  productId: String = "") {
        // Holds one observable per image, in the same order as imageList, so the zipped results
        // line up with the input.
        val sources = ArrayList<Observable<*>>()
        imageList.let {
            for (item in imageList) {
                val ob = Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // A compressPath containing "http" counts as an already hosted image. A
                        // made-up success model carrying that path as its URL is emitted without
                        // any network call.
                        if (item.compressPath.contains("http")) {
                            val model = BaseModel<FileUploadBean>().also {
                                it.code = 0
                                it.data = FileUploadBean().also {
                                    it.url = item.compressPath
                                }
                            }
                            Observable.just(model)
                        } else {
                            // A local file is wrapped in a multipart form with a single "file"
                            // part. Only that part, at index 0, is handed to uploadSingleFile.
                            val builder = MultipartBody.Builder()
                            builder.setType(MultipartBody.FORM)
                            val file = File(item.compressPath)
                            val body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
                            builder.addFormDataPart("file", file.name, body)
                            Api.getDyService().uploadSingleFile(builder.build().part(0))
                        }
                    }
                sources.add(ob)
            }
        }
        // zip waits for one result from every source, then fires once. If any upload errors, the
        // error goes straight to the subscribe error callback below.
        Observable.zip(sources) { values: Array<out Any> ->
            val urlList = mutableListOf<String>()
            values.forEach { value ->
                XLog.d("上传结果 = $value")
                if ((value as BaseModel<*>).code == 0) {
                    // A result with code 0 but null data adds no URL, which makes the count check
                    // below fail.
                    value.data?.let {
                        XLog.d("上传成功" + (value.data as FileUploadBean).url)
                        urlList.add((value.data as FileUploadBean).url)
                    }
                    XLog.d("上传成功")
                } else {
                    XLog.d("上传失败")
                }
            }
            return@zip urlList }
            .flatMap { urls ->
                if (imageList.size == urls.size) {
                    // 全部上传成功
                    val sb = StringBuilder()
                    // Joins the URLs with commas. For [a, b] the builder holds "a,b," and the
                    // trailing comma is removed next, giving "a,b".
                    urls.forEach {
                        sb.append("$it,")
                    }
                    if (sb.isNotEmpty()) {
                        sb.delete(sb.length - 1, sb.length)
                    }
                    val createReq = CreateProductReq(name, price, dec)
                    createReq.productDetailsImage = sb.toString()
                    // The first URL, in imageList order, becomes the introduce image that
                    // PersonalShopProductAdapter shows in each row.
                    createReq.productIntroduceImage = urls[0]
                    createReq.productCategory = 1
                    createReq.productId = productId
                    val json = Gson().toJson(createReq)
                    val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                    // toObservable makes this branch emit an Observable, like the failure branch,
                    // as flatMap requires.
                    Api.getDyService().createProduct(body).toObservable()
                } else {
                    // 上传失败
                    val baseModel = BaseModel<Any>().apply {
                        code = -1
                        msg = "上传失败"
                    }
                    return@flatMap Observable.just(baseModel)
                }
            }
            .subscribe({
                if (it.code == 0) {
                    LogUtils.d("创建商品成功")
                } else {
                    LogUtils.e("创建商品失败")
                }
                // Server codes pass through unchanged, and the payload is true only for code 0.
                createProductLive.postValue(CommonState(it.code, it.code == 0, ""))
            }, {
                it.printStackTrace()
                LogUtils.e("创建商品失败")
                // Here the payload is false, while the other error paths post null.
                createProductLive.postValue(CommonState(-1, false, ""))
            })
    }
}
