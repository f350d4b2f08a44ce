/*
 * Supports UpdateGroupActivity with two independent requests: one loads the friend list and the
 * other uploads one file and returns its stored URL. Each runs through the API transformer,
 * scheduler and lifecycle binding. Only the upload closes the activity's progress dialog, on both
 * success and failure.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.UpdateGroupActivity
import com.classic.buddha.ui.chat.model.FriendUserData

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateGroupAP : XPresent<UpdateGroupActivity>() {

    fun getFriendList(){
        // Sends the fixed arguments 1 and 1000, and an error reaching onFail gives no callback.
        Api.getDyService().getFriendList(1,1000)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<FriendUserData>>(){
                    override fun onNext(result: BaseModel<FriendUserData>) {
                        // The view is called only with a zero code and non-null data.
                        if(result.code == 0 && result.data!=null){
                            v.getFriendListSuccess(result.data)
                        }
                    }

                    override fun onFail(error: NetError) {

                    }
                })

    }


    fun uploadFile(file:File){

        // The builder only produces the part, and since one form part is added, part(0) below is
        // the file.
        val builder= MultipartBody.Builder().setType(MultipartBody.FORM);
        // Declares generic binary content regardless of the file's type, under the form field name
        // file with the local file name.
        val fileType = MediaType.parse("application/octet-stream");
        val fileBody=RequestBody.create(fileType,file);
        builder.addFormDataPart("file",file.name,fileBody)

        Api.getDyService().uploadFile(builder.build().part(0))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<BaseModel<FileUploadBean>>(){
                    override fun onFail(error: NetError) {
                        v.hideProgressDialog()
                    }

                    override fun onNext(result: BaseModel<FileUploadBean>) {
                        v.hideProgressDialog()
                        // A zero code and a non-null URL are both required before the URL goes to
                        // the view.
                        if(result.code == 0 && result.data?.url != null){
                            v.uploadFile(result.data.url)
                        }
                    }
                })


    }

}
