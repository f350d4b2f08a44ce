/*
 * Presenter for the one-to-one chat screen. Each method issues one API call, runs it through the
 * shared XApi transformer and scheduler, and binds it to the view's lifecycle. It calls back into
 * ChatActivity only when the response is non-null with code 0. onFail bodies are empty, so a
 * failed or non-zero response produces no view callback at all.
 */
package com.classic.buddha.ui.chat.present;

import cn.droidlover.xdroidmvp.bean.BaseModel;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.classic.buddha.model.FileUploadBean;
import com.classic.buddha.net.Api;
import com.classic.buddha.ui.chat.activity.ChatActivity;
import com.classic.buddha.ui.chat.model.FriendUser;
import com.classic.buddha.ui.chat.model.WordDataModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatAP extends XPresent<ChatActivity> {

    /**
     * The id is sent as its decimal string, and result.data goes to getUserFriendInfoSuccess
     * without a null check.
     */
    public void getUserFriendInfo(int userId) {
        Api.getDyService().getUserFriendInfo(String.valueOf(userId))
                .compose(XApi.<BaseModel<FriendUser>>getApiTransformer())
                .compose(XApi.<BaseModel<FriendUser>>getScheduler())
                .compose(getV().<BaseModel<FriendUser>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FriendUser>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<FriendUser> result) {
                        if (result != null && result.code == 0) {
                            getV().getUserFriendInfoSuccess(result.data);
                        }
                    }
                });
    }


    /**
     * Builds a multipart form whose single part is named file and carries the file's own name and
     * a generic binary media type. The uuid is never sent to the server; it stays in the
     * subscriber closure.
     */
    public void uploadFile(String mFilePath, String uuid) {
        // 创建 RequestBody，用于封装 请求RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // MediaType.parse() 里面是上传的文件类型。
        File file = new File(mFilePath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // 参数分别为， 请求key ，文件名称 ， RequestBody
        builder.addFormDataPart("file", file.getName(), body);

        // Only part 0 of the built body, the file part, is passed to the service, not the whole
        // multipart body.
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
                        // The url has to be non-null as well as the code being 0, so an empty
                        // upload result is ignored.
                        if (data != null && data.code == 0 && data.data != null && data.data.url != null) {
                            // The view receives the url of the uploaded file with the uuid it was
                            // sent for.
                            getV().uploadFile(data.data.url, uuid);
                        }
                    }
                });
    }

    /**
     * The content is sent unchanged, and data.data goes to getWordInfoSuccess without a null
     * check.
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
                        if (data != null && data.code == 0) {
                            getV().getWordInfoSuccess(data.data);
                        }
                    }
                });
    }

}
