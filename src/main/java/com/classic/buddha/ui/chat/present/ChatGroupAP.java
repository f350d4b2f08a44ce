/*
 * Presenter for the group chat screen, in the same pattern as the one-to-one presenter. Each call
 * goes through the XApi transformer and scheduler and is bound to ChatGroupActivity's lifecycle.
 * Results reach the view only on a non-null response with code 0. Empty onFail bodies mean errors
 * and other codes leave the view untouched.
 */
package com.classic.buddha.ui.chat.present;

import cn.droidlover.xdroidmvp.bean.BaseModel;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.classic.buddha.model.FileUploadBean;
import com.classic.buddha.net.Api;
import com.classic.buddha.ui.chat.activity.ChatGroupActivity;
import com.classic.buddha.ui.chat.model.ChatGroupData;
import com.classic.buddha.ui.chat.model.WordDataModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatGroupAP extends XPresent<ChatGroupActivity> {

    /**
     * The group id goes to the service as an int. On code 0, data.data, which may be null, is
     * handed to getGroupDetailSuccess.
     */
    public void getGroupDetail(int groupId) {
        Api.getDyService().getGroupDetail(groupId).compose(XApi.<BaseModel<ChatGroupData>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatGroupData>>getScheduler())
                .compose(getV().<BaseModel<ChatGroupData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatGroupData>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<ChatGroupData> data) {
                        if (data != null && data.code == 0) {
                            getV().getGroupDetailSuccess(data.data);
                        }
                    }
                });
    }

    /**
     * The file is posted as a form part named file with its file name and the
     * application/octet-stream type. The uuid is held only in the subscriber for the callback and
     * is not part of the request.
     */
    public void uploadFile(String mFilePath, String uuid) {
        // 创建 RequestBody，用于封装 请求RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // MediaType.parse() 里面是上传的文件类型。
        File file = new File(mFilePath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // 参数分别为， 请求key ，文件名称 ， RequestBody
        builder.addFormDataPart("file", file.getName(), body);

        // part(0) is the single file part added above, and it is the only thing the service
        // receives.
        Api.getDyService().uploadFile(builder.build().part(0))
                .compose(XApi.<BaseModel<FileUploadBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FileUploadBean>>getScheduler())
                .compose(getV().<BaseModel<FileUploadBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FileUploadBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<FileUploadBean> data) {
                        if (data != null && data.code == 0 && data.data != null && data.data.url != null) {
                            // The returned url reaches the view with the row's uuid, and only when
                            // the code is 0.
                            getV().uploadFile(data.data.url, uuid);
                        }
                    }
                });
    }

    /**
     * Looks up the given content text and, on code 0, passes data.data straight to
     * getWordInfoSuccess.
     */
    public void getWordInfo(String content) {
        Api.getDyService().getWordInfo(content)
                .compose(XApi.<BaseModel<WordDataModel>>getApiTransformer())
                .compose(XApi.<BaseModel<WordDataModel>>getScheduler())
                .compose(getV().<BaseModel<WordDataModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<WordDataModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<WordDataModel> data) {
                        // Any other code or a null response is dropped silently, the same as a
                        // failure.
                        if (data != null && data.code == 0) {
                            getV().getWordInfoSuccess(data.data);
                        }
                    }
                });
    }

}
