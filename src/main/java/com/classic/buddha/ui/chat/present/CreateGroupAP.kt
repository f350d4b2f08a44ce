/*
 * Uploads one file for CreateGroupActivity and returns the stored URL to it. The file is wrapped
 * as a multipart form part and sent through the shared transformers with lifecycle binding. Either
 * outcome closes the activity's progress dialog.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.net.Api
import com.classic.buddha.ui.chat.activity.CreateGroupActivity

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CreateGroupAP : XPresent<CreateGroupActivity>() {

    fun uploadFile(file:File){

        // The form builder is used only to produce a part, and since exactly one part is added,
        // part(0) below is that file part.
        val builder= MultipartBody.Builder().setType(MultipartBody.FORM);
        // The content is declared as generic binary whatever the file's real type, and the part is
        // named file and carries the local file name.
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
                        // Success needs both a zero code and a non-null URL; otherwise the view
                        // gets nothing beyond the closed dialog.
                        if(result.code == 0 && result.data?.url != null){
                            v.uploadFile(result.data.url)
                        }
                    }
                })


    }
}
