/*
 * Runs a chat screen with one master. The master is read from the "Data" intent extra, a new topic
 * is requested, and the master's prologue is seeded as the first message once aiTopicCreateSuccess
 * runs. Typed text and recorded audio both go through sendTextMsg, which appends the user message
 * to the shared mMessageList and asks the presenter for an answer; aiAskSuccess appends that
 * answer to the same list. While live transcription is on, recognized text is appended into the
 * input box and a worker thread ticks a seconds counter that myHandler shows on the main thread. A
 * settings popup creates, lists, renames and deletes topics, or opens the master's detail page.
 */
package com.classic.buddha.ui.ask.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.util.DateTime;
import cn.droidlover.xdroidmvp.util.ScreenUtils;
import cn.droidlover.xdroidmvp.util.ToastUtils;

import com.blankj.utilcode.util.LogUtils;
import com.classic.buddha.R;
import com.classic.buddha.dialog.CustomChatSettingPopup;
import com.classic.buddha.dialog.UIButtonEditPopDialog;
import com.classic.buddha.dialog.UIButtonPopDialog;
import com.classic.buddha.dialog.UIChatHistoryDialog;
import com.classic.buddha.global.App;
import com.classic.buddha.global.XActivity;
import com.classic.buddha.ui.ask.adapter.AskBuddhaChatUiHelper;
import com.classic.buddha.ui.ask.adapter.AskMasterChatMsgAdapter;
import com.classic.buddha.ui.ask.model.MasterInfo;
import com.classic.buddha.ui.ask.present.AskMasterChatAP;
import com.classic.buddha.ui.chat.model.ChatHistoryData;
import com.classic.buddha.ui.chat.model.ChatInfoBean;
import com.classic.buddha.ui.chat.model.ChatMessage;
import com.classic.buddha.ui.chat.model.ChatMessageModel;
import com.classic.buddha.utils.DetailLoadUtils;
import com.classic.buddha.utils.MicrosoftConversationUtils;
import com.classic.buddha.utils.SharePreferceUtils;
import com.classic.buddha.view.selecttext.SelectTextEvent;
import com.classic.buddha.view.selecttext.SelectTextEventBus;
import com.classic.buddha.view.widget.RecordButton;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 和佛大师的对话界面
 */
public class AskMasterChatActivity extends XActivity<AskMasterChatAP> implements View.OnClickListener {
    @BindView(R.id.uiTitle)
    TextView uiTitle;
    @BindView(R.id.icBack)
    ImageView icBack;
    @BindView(R.id.chatSetting)
    ImageView chatSetting;
    @BindView(R.id.mIvAudio)
    ImageView mIvAudio;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mLlAdd)
    LinearLayout mLlAdd;
    @BindView(R.id.mBtnAudio)
    RecordButton mBtnAudio;
    @BindView(R.id.mEtContent)
    EditText mEtContent;
    @BindView(R.id.mBtnSend)
    ImageView mBtnSend;
    @BindView(R.id.mLlContent)
    LinearLayout mLlContent;
    @BindView(R.id.mRlBottomLayout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.mRvChat)
    RecyclerView mRvChat;
    //音频
    @BindView(R.id.iv_chat_audio_state)
    ImageView iv_chat_audio_state;
    @BindView(R.id.tv_chat_start_audio)
    TextView tv_chat_start_audio;
    @BindView(R.id.tv_chat_time)
    TextView tv_chat_time;
    @BindView(R.id.ivMasterAudio)
    ImageView ivMasterAudio;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Built on mMessageList in initContent; every change to that list below is followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    private AskMasterChatMsgAdapter mAdapter;
    private LinearLayoutManager mLinearLayout;
    /**
     * Loop condition for countTime on the timer thread; initStartRecord sets it to true and
     * updateSpeechStopResult sets it to false, which ends the loop within about one second.
     */
    boolean isRecording; // 录音线程控制标记
    /**
     * Volatile so the timer thread sees a newer assignment. countTime keeps running only while it
     * is the thread stored here, so an older timer exits once initStartRecord replaces it.
     */
    volatile Thread timeThread;

    private String masterCode;

    MicrosoftConversationUtils microsoftUtils = null;

    private List<ChatMessage> mMessageList =new ArrayList<>();
    //消息类型
    private int chatMessageType = 0;
    private int msgType = 0;
    /**
     * Set by aiTopicCreateSuccess or by picking a history entry; it is attached to every ask,
     * rename and delete request, so those requests act on whichever topic was set last.
     */
    private Integer topicId = 0;
    /**
     * Time of the last answer that got a visible timestamp. It starts at 0, so the first answer is
     * always stamped.
     */
    private long sendTime = 0;

    /**
     * The pending user message. sendContentTextMsg or the record callback creates it with content
     * or a file path, then sendTextMsg fills in the remaining fields before sending.
     */
    private ChatMessage chatUserMessage;

    /**
     * Created on the activity's thread, so the runnables posted by saveMsgToDao and the delayed
     * scrolls run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Collects transcription chunks during one recording; updateSpeechStopResult clears it so the
     * next recording starts empty.
     */
    private String audioTextStr = "";
    private AskBuddhaChatUiHelper mUiHelper = null;
    private MasterInfo masterInfo;

    private boolean isAudio = false;
    int timeCount = 0;
    final int TIME_COUNT = 0x101;
    // 定时器消息
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_COUNT) {
                // 每秒更新UI
                int obj = (int)msg.obj;
                tv_chat_time.setText(DateTime.FormatMiss(obj));

            }
        }
    };
    /**
     * The history dialog is rebuilt on each result. The confirm and edit dialogs are created once
     * and reused.
     */
    private UIChatHistoryDialog dialog = null;
    private UIButtonPopDialog confirmDialog =  null;
    private UIButtonEditPopDialog editDialog =  null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_master_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setStatusColor(true,1);
        setStatusBlack(true);
        // The adapter has to exist before any success callback calls notifyDataSetChanged, so the
        // list is set up first.
        initContent();
        masterInfo = (MasterInfo) getIntent().getSerializableExtra("Data");
        // masterInfo is dereferenced right away, so this screen needs a non-null "Data" extra.
        masterCode = masterInfo.masterCode;
        microsoftUtils = MicrosoftConversationUtils.getInstance(context); // 录音工具
        //创建一个topicId
        aiTopicCreate();
        initChatUi();
        // Registers a listener on microsoftUtils, so it must run after microsoftUtils is assigned
        // above.
        initDateListener();
        mEtContent.setHint(App.getInstance().getLoaclLanguage().chat_send_to);
        mBtnAudio.setText(App.getInstance().getLoaclLanguage().chat_hold_to_talk);

        // The media block is built only when masterAiVideo is non-empty. mediaType 1 and 2 render
        // the URL as a full-width image; any other value renders an mp4 video with controls.
        if (!TextUtils.isEmpty(this.masterInfo.masterAiVideo)){
            mWebView.getSettings().setJavaScriptEnabled(true); //支持js
            // 转义地址，避免破坏HTML属性
            String mediaUrl = TextUtils.htmlEncode(this.masterInfo.masterAiVideo);
            String html="<html><body>";
            if (this.masterInfo.mediaType==1){
                html=html+"<img src=\""+mediaUrl+"\" width=\"100%\"/><br>";
            }else if (this.masterInfo.mediaType==2){
                html=html+"<img src=\""+mediaUrl+"\" width=\"100%\"/><br>";
            }else {
                html=html+"<video width=\"100%\" height=\"auto\" controls><source src=\""+mediaUrl+"\" type=\"video/mp4\"></video>";
            }
            html=html+"</body></html>";
            //加载需要显示的网页
            mWebView.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
            //设置WebChromeClient类
            mWebView.setWebChromeClient(new WebChromeClient() {
                //播放网络视频时全屏会调用的方法
                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    // When the page asks for fullscreen the WebView is hidden; the supplied view
                    // and callback are not used.
                    mWebView.setVisibility(View.GONE);

                }

                //视频播放退出全屏会被调用的
                @Override
                public void onHideCustomView() {
                }

            });
        }

    }

    /**
     * Starts a fresh conversation. The list is cleared before the null check. With data present,
     * the prologue becomes the only message, with role 1 and messageId equal to the new topicId.
     * For example, choosing "create" from settings replaces the whole visible chat with the
     * prologue.
     */
    public void aiTopicCreateSuccess(ChatMessageModel data) {
        mMessageList.clear();
        if(data != null){
            topicId = data.topicId;
            ChatMessage m = new ChatMessage();
            m.messageContent = masterInfo.masterPrologue;
            m.messageId = data.topicId;
            m.chatMessageType = 0;
            // The roles used in this class are 0 for the user's messages, 1 for the prologue and 2
            // for answers.
            m.messageSenderRole = 1;
            m.sentTime  = System.currentTimeMillis();
            mMessageList.add(m);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public AskMasterChatAP newP() {
        return new AskMasterChatAP();
    }

    /**
     * Registers this activity as click listener on the send, back, settings, master audio and
     * audio-state views. It also sets up the IME send action and the transcription result
     * listener.
     */
    private void initDateListener(){
        uiTitle.setText(App.getInstance().getLoaclLanguage().ask_buddha);
        mBtnSend.setOnClickListener(this);
        icBack.setOnClickListener(this);
        chatSetting.setOnClickListener(this);
        ivMasterAudio.setOnClickListener(this);
        iv_chat_audio_state.setOnClickListener(this);

        // Multi-line input. The IME send action below still sends the text.
        mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);      //输入框为多行文本
        mEtContent.setSingleLine(false);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 如果按下发送键，执行发送操作
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 执行发送操作的代码
                    sendContentTextMsg();
                    return true;
                }
                return false;
            }
        });
        /**
         * 微软音频完成转录
         */
        microsoftUtils.setOnTaskCompletedSuccessListener(new MicrosoftConversationUtils.OnTaskCompletedSuccessListener() {
            @Override
            public void onCompleted(String message) {
                if (!TextUtils.isEmpty(message)){
                        audioTextStr = audioTextStr+message;
                        mEtContent.setText(audioTextStr);
                }
            }
            @Override
            public void onFail() {
            }
        });
    }
    /**
     * 发送文本消息
     */
    private void sendContentTextMsg() {
        String msg = mEtContent.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().registered_empty);
            return;
        }


        chatMessageType = 0;

        chatUserMessage = new ChatMessage();
        chatUserMessage.messageContent = msg;
        sendTextMsg(); //发送消息
        mEtContent.setText("");
    }

    /**
     * 发送消息
     */
    private void sendTextMsg() {
        msgType = 1;
        chatUserMessage.uuid = System.currentTimeMillis() + "";
        chatUserMessage.messageSenderRole = 0;
        chatUserMessage.chatMessageType = chatMessageType;
        chatUserMessage.msgType = msgType;
        chatUserMessage.topicId = topicId;
        saveMsgToDao(chatUserMessage);
        showProgressDialog(App.getInstance().getLoaclLanguage().let_me_think);
        if (chatMessageType == 0){
            ChatInfoBean bean = new ChatInfoBean();
            bean.topicId = topicId;
            bean.question = chatUserMessage.messageContent;
            getP().aiAsk(bean);
        }else if (chatMessageType == 2){
            // Audio goes by file path and duration instead of text.
            getP().aiAskAudio(chatUserMessage.localPath,topicId,chatUserMessage.duration);
        }

    }
    /**
     * 添加消息到列表并滚动到底部
     *
     * @param mMessgae 消息
     */
    private void saveMsgToDao(final ChatMessage mMessgae) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMessgae.id =Integer.valueOf(mMessageList.size()+1);
                mMessageList.add(mMessgae);
                if (mMessageList.size() > 0){
                    mRvChat.smoothScrollToPosition(mMessageList.size() -1);
                }
                mAdapter.notifyDataSetChanged();
                mUiHelper.hideSoftInput();
            }
        });
    }

    /**
     * Replaces the conversation with the loaded rows only when there are some. A null or empty
     * result leaves the current messages on screen.
     */
    public void aiTopicDetailSuccess(ChatMessageModel data) {
        if(data != null && data.rows != null ){
            if (data.rows.size() != 0){
                mMessageList.clear();
                mMessageList.addAll(data.rows);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The progress dialog is hidden only for a non-null result, and a blank answer adds nothing.
     * For timestamps: if an answer at T is stamped, one at T+30s gets 0, and one at T+90s is more
     * than 60000 ms past sendTime, so it is stamped and sendTime moves forward.
     */
    public void aiAskSuccess(ChatMessageModel data) {
        if(data != null ){
            hideProgressDialog();
            if (!TextUtils.isEmpty(data.answer)){
                ChatMessage m = new ChatMessage();
                m.messageContent = data.answer;
                m.messageId = data.messageId;
                m.chatMessageType = 0;
                m.messageSenderRole = 2;
                if (System.currentTimeMillis() -sendTime >1000*60){
                    //超过1分钟
                    sendTime = System.currentTimeMillis();
                    m.sentTime= sendTime;
                }else {
                    m.sentTime= 0;
                }
                saveMsgToDao(m);
            }
        }
    }
    /**
     * 初始化RecyclerView
     */
    protected void initContent() {
        mAdapter = new AskMasterChatMsgAdapter(context,mMessageList);
        mLinearLayout = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLinearLayout);
        mRvChat.setAdapter(mAdapter);
        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(int value, String type) {
                ChatMessage bean = mMessageList.get(value);
                ChatInfoBean message = new ChatInfoBean();
                message.messageId = bean.messageId;
                if (type.equals("answer")){
                    getP().aiAnswerRegenerate(message);
                }else if (type.equals("like")){
                    message.messageEvaluation = 2;
                    getP().aiMessageEvaluate(message);
                }else if (type.equals("step")){
                    message.messageEvaluation = 1;
                    getP().aiMessageEvaluate(message);
                }

            }
        });
        if (mMessageList != null && mMessageList.size() != 0){
            mRvChat.smoothScrollToPosition(mMessageList.size()+1);
        }

    }


    private void updateScrollToPosition(){

        boolean isScrollToBottom = mLinearLayout.findLastCompletelyVisibleItemPosition() >= mAdapter
                .getItemCount() - 1 ? false:true;
        if (isScrollToBottom){
            mHandler.postDelayed(()->{
                if (mMessageList != null && mMessageList.size() != 0){
                    mRvChat.smoothScrollToPosition(mMessageList.size()+1);
                }
            }, 300);
        }else {
            mHandler.postDelayed(()->{
                if (mMessageList != null && mMessageList.size() != 0){
                    mRvChat.smoothScrollToPosition(mMessageList.size()+1);
                }
            }, 300);
        }
    }
    /**
     * Hides the audio icon and the hold-to-talk button, then hands the input views and the
     * RxPermissions instance to the UI helper, which handles the keyboard and bottom panel.
     */
    private void initChatUi() {
        mIvAudio.setVisibility(View.GONE);
        mBtnAudio.setVisibility(View.GONE);

        mUiHelper = AskBuddhaChatUiHelper.with(this);
        mUiHelper.bindContentLayout(mLlContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio, getRxPermissions());

        mRvChat.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                    }
                });

        //点击空白区域关闭键盘
        mRvChat.setOnTouchListener((v, event)-> {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mEtContent.clearFocus();
                updateSpeechStopResult();
                return false;
        });
        //RecordButton语音录制完成回调
        mBtnAudio.setOnFinishedRecordListener((localPath, duration) -> {
            if (!TextUtils.isEmpty(localPath)){
                chatMessageType = 2;
                chatUserMessage = new ChatMessage();
                chatUserMessage.localPath = localPath;
                chatUserMessage.duration = duration;
                sendTextMsg();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnSend:
                // Stopping transcription first resets audioTextStr, so text recognized later
                // starts a new message instead of extending the one being sent.
                updateSpeechStopResult();
                sendContentTextMsg();
                break;
            case R.id.icBack:
                finish();
                break;
            case R.id.chatSetting:
                showCustomPop(chatSetting);
                break;
            case R.id.iv_chat_audio_state:
                // Turning on asks for the microphone and switches the label and icon to the stop
                // state. Turning off goes through updateSpeechStopResult.
                isAudio = !isAudio;
                if (isAudio) {
                    checkAUDIOPermission(getRxPermissions());

                    tv_chat_start_audio.setText(App.getInstance().getLoaclLanguage().chat_stop_audio);
                    iv_chat_audio_state.setImageResource(R.mipmap.ic_chat_audio_start);
                } else {
                    updateSpeechStopResult();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 录音结束 停止录音
     */
    private void updateSpeechStopResult() {
        audioTextStr ="";
        isAudio = false;
        try {
            tv_chat_start_audio.setText(App.getInstance().getLoaclLanguage().chat_start_audio);
            iv_chat_audio_state.setImageResource(R.mipmap.ic_chat_audio_stop);
            isRecording = false; // 修改录音线程控制标记

            tv_chat_time.setText("");

            timeCount = 0;
            if (microsoftUtils!=null){
                microsoftUtils.SpeechStopResult();
            }
        } catch (Exception e) {

        }
    }
    /**
     * With permission already granted, recording starts at once. Otherwise it starts only after
     * the user grants it; a denial does nothing more.
     */
    private void checkAUDIOPermission(RxPermissions rxPermissions) {
        if (rxPermissions.isGranted("android.permission.RECORD_AUDIO")) {
            initStartRecord();
        } else {
            rxPermissions.request("android.permission.RECORD_AUDIO")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                initStartRecord();
                            }
                        }
                    });
        }
    }

    /**
     * 初始化开始录制
     */
    private void initStartRecord() {
        timeCount = 0;
        microsoftUtils.SpeechResult("");
        isRecording = true; // 修改录音线程控制标记
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                countTime();
            }
        });
        timeThread.start();
    }

    // 时间计数
    private void countTime() {
        while (isRecording && Thread.currentThread() == timeThread) {
            timeCount++;
            Message message = Message.obtain();
            message.what = TIME_COUNT;
            message.obj = timeCount;
            myHandler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop still ends only through the two conditions
                // above.
                e.printStackTrace();
            }
        }
        if (Thread.currentThread() != timeThread) {
            return;
        }
        timeCount = 0;
        // 录音结束，重置计时显示
        Message message = Message.obtain();
        message.what = TIME_COUNT;
        message.obj = timeCount;
        myHandler.sendMessage(message);
    }

    /**
     * Shows the settings popup next to the given view, shifted by dp offsets. The chosen string
     * selects the action: a new topic, page 1 of this master's history, rename, delete, or the
     * detail screen opened with masterCode as "ID".
     */
    private void showCustomPop(View v) {
        CustomChatSettingPopup tt=new CustomChatSettingPopup(context);
        new XPopup.Builder(context)
                .atView(v)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#26000000"))
                .offsetY(ScreenUtils.dp2px(context, 2))
                .offsetX(ScreenUtils.dp2px(context, 10))
                .asCustom(tt)
                .show();
        tt.showDetail("detail");
        tt.setBubbleBgColor(Color.parseColor("#E6C7A27C"));
        // 添加选项点击事件监听器
        tt.setOnSimpleListener(new SimpleListener() {
            @Override
            public void onClick(String value) {
                if (value == "create"){
                    aiTopicCreate();
                }else if (value == "history"){
                    getP().aiTopicHistoryList(1,masterCode);
                }else if (value == "rename"){
                    editDialog();
                }else if (value == "del"){
                    deleteDialog();
                }else if (value == "detail"){
                    Router.newIntent(context).to(AskMasterDataActivity.class)
                            .putString("ID",masterCode)
                            .launch();
                }
            }
        });
    }

    /**
     * Picking a topic makes it current and asks for page 1 of its messages, which
     * aiTopicDetailSuccess then puts in the list.
     */
    public void aiTopicHistoryListSuccess(ChatHistoryData data) {
        // 对话列表
        dialog = new UIChatHistoryDialog(context);
        dialog.updateData(data);
        dialog.show();
        // 获取对话历史信息
        dialog.setOnSimpleListener(new SimpleListener<Integer>(){
            @Override
            public void onClick(int topicIds) {
                super.onClick();
                topicId = topicIds;
                mPage = 1;
                getP().aiTopicDetail(mPage,topicIds);
            }
        });
    }
    /**
     * 删除窗口
     *
     */
    private void deleteDialog() {
        if (confirmDialog==null){
            confirmDialog=new UIButtonPopDialog(context);
            confirmDialog.setTitle(App.getInstance().getLoaclLanguage().chat_del_this_talk);
            confirmDialog.setMessage(App.getInstance().getLoaclLanguage().chat_history_is_del);
            confirmDialog.setConfirm(App.getInstance().getLoaclLanguage().mine_confirm);
            confirmDialog.setCancel(App.getInstance().getLoaclLanguage().mine_cancel);

            confirmDialog.setSimpleListener(new SimpleListener() {
                @Override
                public void onClick(String value) {
                    if (value=="2") {

                        ChatInfoBean bean = new ChatInfoBean();
                        bean.topicId = topicId;
                        getP().aiTopicDel(bean);
                    }
                }
            });
        }
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }
    /**
     * 编辑窗口
     *
     */
    private void editDialog() {
        if (editDialog==null){
            editDialog=new UIButtonEditPopDialog(context);
            editDialog.setTitle(App.getInstance().getLoaclLanguage().chat_rename_chat);
            editDialog.setMessage("");
            editDialog.setConfirm(App.getInstance().getLoaclLanguage().mine_confirm);
            editDialog.setCancel(App.getInstance().getLoaclLanguage().mine_cancel);

            editDialog.setSimpleListener(new SimpleListener() {
                @Override
                public void onClick(String value,String vs) {
                    LogUtils.d("提示 = " );
                    if (vs=="2") {

                        ChatInfoBean bean = new ChatInfoBean();
                        bean.topicId = topicId;
                        bean.topicName = value;
                        getP().aiTopicRename(bean);
                    }
                }
            });
        }
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
    }

    public void aiTopicRenameSuccess() {
        LogUtils.d("提示 = "+ App.getInstance().getLoaclLanguage().global_success);
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().global_success);
    }

    /**
     * Once a topic is deleted, a new one is created, so the screen resets to the prologue through
     * aiTopicCreateSuccess.
     */
    public void aiTopicDelSuccess() {
        //获取新的任务ID
        aiTopicCreate();
    }

    /**
     * Each call opens a server topic tagged with this master's code; its result goes to
     * aiTopicCreateSuccess, which clears the chat.
     */
    private void aiTopicCreate(){
        ChatInfoBean bean = new ChatInfoBean();
        bean.timestamp = System.currentTimeMillis();
        bean.topicType = 10;
        bean.extData = masterCode;
        getP().aiTopicCreate(bean);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        updateSpeechStopResult();
        if (microsoftUtils != null) {
            microsoftUtils.setOnTaskCompletedSuccessListener(null);
        }
        SelectTextEventBus.Companion.getInstance().unregister();
    }

    @Override
    public void onEventMainThread(EventBusModel p) {
        super.onEventMainThread(p);
        if(TextUtils.equals("USER_PAY_AI_MEMBER", p.getTag())){
            if(DetailLoadUtils.getInstance().checkIsLogin(this) && !(SharePreferceUtils.getInt("user_IsMember", 0) == 1)){
                DetailLoadUtils.getInstance().showNoFreePopupView(this, App.getInstance().localLanguageBean.ai_usage_exceed_limit);
            }
        }
    }
    //优化选中内容
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时关闭所有选中文本弹窗
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SelectTextEventBus.Companion.getInstance().dispatch(new SelectTextEvent("dismissAllPopDelayed"));
        }
        // Returning the superclass result keeps normal touch delivery, so the dismissal above adds
        // to each tap and does not consume it.
        return super.dispatchTouchEvent(ev);
    }
}
