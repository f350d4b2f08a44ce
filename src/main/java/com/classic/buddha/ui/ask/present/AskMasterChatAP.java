/*
 * Presenter for the ask-master chat screen that turns its actions into remote calls and passes
 * successful results back to the attached AskMasterChatActivity. Each method first builds a
 * request. This is either a JSON body from a ChatInfoBean or a multipart file part, or plain
 * arguments for the list and detail calls. It then calls Api.getDyService() and chains the same
 * three transformers: API transformer, scheduler, then lifecycle binding. Every subscriber treats
 * only a non-null response with code 0 as success and reports it through a view callback. The view
 * must be attached before any method runs, because getV() is dereferenced while the chain is
 * built, not only in the callbacks.
 */
package com.classic.buddha.ui.ask.present;

import cn.droidlover.xdroidmvp.bean.BaseModel;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.classic.buddha.model.FileUploadBean;
import com.classic.buddha.net.Api;
import com.classic.buddha.ui.ask.activity.AskMasterChatActivity;
import com.classic.buddha.ui.chat.model.ChatHistoryData;
import com.classic.buddha.ui.chat.model.ChatInfoBean;
import com.classic.buddha.ui.chat.model.ChatMessageModel;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * XPresent supplies getV(), the AskMasterChatActivity this presenter is attached to; each public
 * method starts one independent request and keeps no state between calls.
 */
public class AskMasterChatAP extends XPresent<AskMasterChatActivity> {

    public AskMasterChatAP() {

    }

    /**
     * 1.创建AI对话
     */
    public void aiTopicCreate(
            ChatInfoBean bean
    ){
        // Gson serializes the whole bean with its default settings, so null fields are left out of
        // the JSON, and the server sees only the fields the caller set.
        final String json = new Gson().toJson(bean);
        // The charset in the media type tells OkHttp to encode the JSON string as UTF-8, so
        // Chinese text in the bean reaches the server intact.
        final RequestBody requestBody = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        // Order matters: the API transformer first maps the response, the scheduler then moves
        // work off and back to the main thread, and bindToLifecycle last disposes the subscription
        // when the activity's lifecycle ends.
        Api.getDyService().aiTopicCreate(requestBody).compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        // A null response or any code other than 0, for example code 1, falls
                        // through with no view callback, so the view hears only of success.
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            getV().aiTopicCreateSuccess(plateformBaseModel.data);
                        }

                    }
                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * 2.AI提问
     */
    public void aiAsk(
            ChatInfoBean bean
    ){
        final String json = new Gson().toJson(bean);
        final RequestBody requestBody = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        // Same chain as topic creation, but the callbacks also close the progress dialog, so this
        // call has a defined end on every path.
        Api.getDyService().aiAsk(requestBody).compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            // The returned ChatMessageModel is handed to the view as the answer to
                            // the question just asked.
                            getV().aiAskSuccess(plateformBaseModel.data);
                        }else{
                            // A non-zero code still closes the dialog, so the screen is not left
                            // waiting when the server rejects the question.
                            getV().hideProgressDialog();
                        }

                    }
                    @Override
                    protected void onFail(NetError error) {
                        // Transport errors and errors raised by the API transformer land here;
                        // closing the dialog mirrors the non-zero code branch above.
                        getV().hideProgressDialog();
                    }
                });
    }

    /**
     * 3.ai语音问答
     * param:filePath 文件地址
     * param:topicId 会话ID
     * param:duration 时长
     */
    public void aiAskAudio(
            String filePath ,
            Integer topicId,
            Integer duration
    ){
        // A whole multipart form is built only to take its single part; part(0) is the "file" part
        // because it is the only one added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        // OkHttp reads the file when the request body is written, not here, and sends it as
        // octet-stream whatever audio format the path holds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);

        // topicId and duration go as separate arguments beside the file part, so the service
        // method decides how they are encoded.
        Api.getDyService().aiAskAudio(builder.build().part(0), topicId,duration).compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            // Audio questions report through the same aiAskSuccess callback as
                            // text questions, so the view handles both kinds of answer in one
                            // place.
                            getV().aiAskSuccess(plateformBaseModel.data);
                        }else{
                            getV().hideProgressDialog();
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgressDialog();
                    }
                });


    }

    /**
     * 4.删除会话
     */
    public void aiTopicDel(
            ChatInfoBean bean
    ){
        final String json = new Gson().toJson(bean);
        final RequestBody requestBody = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        Api.getDyService().aiTopicDel(requestBody).compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            // The view gets no data on deletion; only the fact of success, code 0,
                            // is passed on.
                            getV().aiTopicDelSuccess();
                        }

                    }
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
    /**
     * 5.获取最近会话列表
     */
    public void aiTopicHistoryList(
            int current,
            String masterCode
    ){
        // current is passed through unchanged together with masterCode and the fixed arguments 100
        // and 10; the result type is ChatHistoryData, unlike the other calls.
        Api.getDyService().aiMessageHistory(current,100,masterCode,10).compose(XApi.<BaseModel<ChatHistoryData>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatHistoryData>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatHistoryData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatHistoryData>>() {
                    @Override
                    public void onNext(BaseModel<ChatHistoryData> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            // The view receives the whole ChatHistoryData for this request and
                            // decides how to merge it with what it already shows.
                            getV().aiTopicHistoryListSuccess(plateformBaseModel.data);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
    /**
     * 6.获取会话详情
     */
    public void aiTopicDetail(
            int current,
            int conversationId
    ){
        // Unlike the JSON calls, this sends current and conversationId directly as arguments, with
        // the fixed value 200 between them.
        Api.getDyService().aiTopicDetail(current,200,conversationId)
                .compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            getV().aiTopicDetailSuccess(plateformBaseModel.data);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * 修改会话标题
     */
    public void aiTopicRename(
            ChatInfoBean bean
    ){
        final String json = new Gson().toJson(bean);
        final RequestBody requestBody = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        // Same JSON-body pattern as topic creation; the bean carries whatever the server needs to
        // find and rename the topic.
        Api.getDyService().aiTopicRename(requestBody).compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            getV().aiTopicRenameSuccess();
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the stack trace and a log line are written, but the view gets
                        // no callback, so it is not told the rename failed.
                        error.printStackTrace();
                        LogUtils.e("重命名错误");
                    }
                });
    }


    /**
     * 重新生成回答
     */
    public void aiAnswerRegenerate(
            ChatInfoBean bean
    ){
        final String json = new Gson().toJson(bean);
        final RequestBody requestBody = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        // The bean is posted as JSON, and the response data is not passed to the view; only
        // success is signalled.
        Api.getDyService().aiAnswerRegenerate(requestBody).compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            // Success is reported through aiTopicRenameSuccess, so whatever the
                            // view does after a rename also runs after a regenerated answer.
                            getV().aiTopicRenameSuccess();
                        }

                    }
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * 评价消息
     */
    public void aiMessageEvaluate(
            ChatInfoBean bean
    ){
        final String json = new Gson().toJson(bean);
        final RequestBody requestBody = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), json);
        // Evaluation follows the same JSON pattern, and on code 0 it also signals through
        // aiTopicRenameSuccess.
        Api.getDyService().aiMessageEvaluate(requestBody).compose(XApi.<BaseModel<ChatMessageModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChatMessageModel>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<ChatMessageModel>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ChatMessageModel>>() {
                    @Override
                    public void onNext(BaseModel<ChatMessageModel> plateformBaseModel) {
                        if((null != plateformBaseModel) && (plateformBaseModel.code ==0)){
                            getV().aiTopicRenameSuccess();
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * 上传文件
     */
    public void uploadFile(
            String filePath
    ){
        // The multipart handling is the same as for audio questions, but here the file part is the
        // only request argument.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);

        // The response is typed as FileUploadBean, and no view callback is made from it.
        Api.getDyService().uploadFile(builder.build().part(0))
                .compose(XApi.<BaseModel<FileUploadBean>>getApiTransformer())
                .compose(XApi.<BaseModel<FileUploadBean>>getScheduler())
                .compose(AskMasterChatAP.this.getV().<BaseModel<FileUploadBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<FileUploadBean>>() {
                    @Override
                    public void onNext(BaseModel<FileUploadBean> plateformBaseModel) {
                        if(null != plateformBaseModel){
                            int code = plateformBaseModel.code;
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

}
