/*
 * Sends the AI chat requests for AskBuddhaChatActivity and reports the results back to it. Methods
 * that take a bean turn it into JSON with Gson, the two file methods send a one-part multipart
 * form, and the two paging methods pass plain arguments. Every request passes through the same
 * three steps before subscribing: the XApi transformer, the XApi scheduler and the view's
 * lifecycle binding. A response counts as success only when it is non-null and its code is 0, and
 * most methods then hand off to a view callback. Only the two ask methods react to failure, by
 * hiding the progress dialog; the others drop errors and non-zero codes without telling the view.
 */
package com.classic.buddha.ui.ask.present;

import cn.droidlover.xdroidmvp.bean.BaseModel;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.classic.buddha.model.FileUploadBean;
import com.classic.buddha.net.Api;
import com.classic.buddha.ui.ask.activity.AskBuddhaChatActivity;
import com.classic.buddha.ui.chat.model.ChatHistoryData;
import com.classic.buddha.ui.chat.model.ChatInfoBean;
import com.classic.buddha.ui.chat.model.ChatMessageModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no state of its own, and each call starts an independent request, so overlapping calls can
 * complete in any order.
 */
public class AskBuddhaChatAP extends XPresent<AskBuddhaChatActivity> {

    /**
     * Creates a topic from the bean and, on code 0, hands the returned ChatMessageModel to
     * aiTopicCreateSuccess. Failures and other codes produce no callback at all.
     */
    public void aiTopicCreate(ChatInfoBean bean) {
        // Gson leaves out null fields by default, so only the fields set on the bean are sent.
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        String json = gsonString;
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        // All requests here share the XApi transformer and scheduler. bindToLifecycle ties the
        // subscription to the activity, so callbacks stop once it is gone.
        Api.getDyService().aiTopicCreate(body)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> chatMessageModel) {
                        // A non-null model with code 0 is the only success case, and any other
                        // code is ignored here.
                        if (null != chatMessageModel && chatMessageModel.code == 0) {
                            getV().aiTopicCreateSuccess(chatMessageModel.data);
                        }
                    }
                });
    }

    /**
     * Sends a text question. A network failure or a non-zero code hides the progress dialog, but
     * on success this method only calls aiAskSuccess with the data and does not hide the dialog
     * itself.
     */
    public void aiAsk(ChatInfoBean bean) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        String json = gsonString;
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Api.getDyService().aiAsk(body)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgressDialog();
                    }

                    @Override
                    public void onNext(BaseModel<ChatMessageModel> model) {
                        if (null != model && model.code == 0) {
                            getV().aiAskSuccess(model.data);
                        }else{
                            getV().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Sends a recorded audio file as the question. filePointer is a local path, and messageId and
     * audioSeconds go to the endpoint as separate boxed arguments. Success and failure are handled
     * exactly as in aiAsk, with the answer going to aiAskSuccess.
     */
    public void aiAskAudio(String filePointer, Integer messageId, Integer audioSeconds) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePointer);
        // OkHttp reads the file only when the request body is written, so a missing or unreadable
        // path shows up at send time, not here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // The builder holds exactly one part, so parts().get(0) is the part named file, whose
        // filename is file.getName(). For example, a path of /cache/voice.m4a is sent with the
        // filename voice.m4a. Adding another part before it would change which part is sent.
        List<MultipartBody.Part> parts = builder.build().parts();

        Api.getDyService().aiAskAudio(parts.get(0), messageId, audioSeconds)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgressDialog();
                    }

                    @Override
                    public void onNext(BaseModel<ChatMessageModel> model) {
                        if (null != model && model.code == 0) {
                            getV().aiAskSuccess(model.data);
                        }else{
                            getV().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Deletes the topic the bean describes. On code 0 it calls aiTopicDelSuccess with no data, so
     * the view gets only the signal and not the response body.
     */
    public void aiTopicDel(ChatInfoBean bean) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        String json = gsonString;
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Api.getDyService().aiTopicDel(body)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> chatMessageModel) {
                        if (null != chatMessageModel && chatMessageModel.code == 0) {
                            getV().aiTopicDelSuccess();
                        }
                    }
                });
    }

    /**
     * Loads one page of message history. Only the page number varies; the other three arguments
     * are fixed at 100, an empty string and 0. On code 0 the ChatHistoryData goes to
     * aiTopicHistoryListSuccess, and errors produce no callback.
     */
    public void aiTopicHistoryList(int page) {
        Api.getDyService().aiMessageHistory(page, 100, "", 0)
                .compose(XApi.<BaseModel<ChatHistoryData>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatHistoryData>>getScheduler())
                .compose(getV().<BaseModel<ChatHistoryData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatHistoryData>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                    @Override
                    public void onNext(BaseModel<ChatHistoryData> chatMessageModel) {
                        if (null != chatMessageModel && chatMessageModel.code == 0) {
                            getV().aiTopicHistoryListSuccess(chatMessageModel.data);
                        }
                    }
                });
    }

    /**
     * Loads one page of a topic's messages by topicId, with the second argument fixed at 200. On
     * code 0 the returned ChatMessageModel goes to aiTopicDetailSuccess.
     */
    public void aiTopicDetail(int page, int topicId) {
        Api.getDyService().aiTopicDetail(page, 200, topicId)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> chatMessageModel) {
                        if (null != chatMessageModel && chatMessageModel.code == 0) {
                            getV().aiTopicDetailSuccess(chatMessageModel.data);
                        }
                    }
                });
    }

    /**
     * Renames a topic using the bean's fields, and success calls aiTopicRenameSuccess without any
     * response data.
     */
    public void aiTopicRename(ChatInfoBean bean) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        String json = gsonString;
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        Api.getDyService().aiTopicRename(body)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<ChatMessageModel> chatMessageModelBaseModel) {
                        if (null != chatMessageModelBaseModel && chatMessageModelBaseModel.code == 0) {
                            getV().aiTopicRenameSuccess();
                        }
                    }
                });
    }

    /**
     * Asks for an answer to be regenerated. Success is reported through aiTopicRenameSuccess, the
     * same callback rename uses, and the returned data is not passed on.
     */
    public void aiAnswerRegenerate(ChatInfoBean bean) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        String json = gsonString;
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        Api.getDyService().aiAnswerRegenerate(body)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<ChatMessageModel> chatMessageModelBaseModel) {
                        if (null != chatMessageModelBaseModel && chatMessageModelBaseModel.code == 0) {
                            getV().aiTopicRenameSuccess();
                        }
                    }
                });
    }

    /**
     * Submits an evaluation of a message. As with regenerate, success goes to aiTopicRenameSuccess
     * without the response data, so the view cannot tell rename, regenerate and evaluate apart by
     * the callback alone.
     */
    public void aiMessageEvaluate(ChatInfoBean bean) {
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        String json = gsonString;
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        Api.getDyService().aiMessageEvaluate(body)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<ChatMessageModel> chatMessageModelBaseModel) {
                        if (null != chatMessageModelBaseModel && chatMessageModelBaseModel.code == 0) {
                            getV().aiTopicRenameSuccess();
                        }
                    }
                });
    }

    /**
     * Uploads a local file to the uploadFile endpoint as a single multipart part named file, built
     * the same way as in aiAskAudio. The response is a FileUploadBean wrapped in BaseModel.
     */
    public void uploadFile(String filePointer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePointer);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        Api.getDyService().uploadFile(parts.get(0))
                .compose(XApi.<BaseModel<FileUploadBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FileUploadBean>>getScheduler())
                .compose(getV().<BaseModel<FileUploadBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FileUploadBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                    @Override
                    public void onNext(BaseModel<FileUploadBean> classifyList) {
                        if (null != classifyList && classifyList.code == 0) {
                        }
                    }
                });
    }
}
