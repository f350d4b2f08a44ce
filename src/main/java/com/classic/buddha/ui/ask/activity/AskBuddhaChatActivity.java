/*
 * Runs a chat screen where the user sends typed or recorded questions, sees replies, and manages
 * topics (create, open from history, rename, delete), with speech-to-text dictation that fills the
 * input field. initData builds the list and adapter, requests a new topic, wires the input bar and
 * registers listeners, and the public methods ending in Success take result models and update
 * mMessageList, which the adapter shares by reference. A question is built into chatUserMessage,
 * completed by sendTextMsg, appended on the main thread by saveMsgToDao and then sent through
 * getP() with the current topicId. Dictation is toggled by iv_chat_audio_state: initStartRecord
 * starts recognition and a counter thread that posts seconds to myHandler, and
 * updateSpeechStopResult clears isRecording to end both.
 */
package com.classic.buddha.ui.ask.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import cn.droidlover.xdroidmvp.util.DateTime;
import cn.droidlover.xdroidmvp.util.ScreenUtils;
import cn.droidlover.xdroidmvp.util.ToastUtils;

import com.classic.buddha.R;
import com.classic.buddha.dialog.CustomChatSettingPopup;
import com.classic.buddha.dialog.UIButtonEditPopDialog;
import com.classic.buddha.dialog.UIButtonPopDialog;
import com.classic.buddha.dialog.UIChatHistoryDialog;
import com.classic.buddha.global.App;
import com.classic.buddha.global.XActivity;
import com.classic.buddha.ui.ask.adapter.AskBuddhaChatMsgAdapter;
import com.classic.buddha.ui.ask.adapter.AskBuddhaChatUiHelper;
import com.classic.buddha.ui.ask.present.AskBuddhaChatAP;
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
 * 问佛智能对话
 */
public class AskBuddhaChatActivity extends XActivity<AskBuddhaChatAP> implements View.OnClickListener {

    /**
     * ButterKnife fills these BindView fields from the inflated layout; initData and every method
     * after it rely on them being set.
     */
    @BindView(R.id.uiTitle)
    TextView uiTitle;
    @BindView(R.id.icBack)
    ImageView icBack;
    @BindView(R.id.chatSetting)
    ImageView chatSetting;
    @BindView(R.id.mRvChat)
    RecyclerView mRvChat;
    @BindView(R.id.mLlContent)
    LinearLayout mLlContent;
    @BindView(R.id.mRlBottomLayout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.mLlAdd)
    LinearLayout mLlAdd;

    @BindView(R.id.mEtContent)
    EditText mEtContent;

    /**
     * mIvAudio and mBtnAudio are hidden in initChatUi; dictation goes through iv_chat_audio_state
     * instead.
     */
    @BindView(R.id.mIvAudio)
    ImageView mIvAudio;
    /**
     * When its recording finishes with a path, initChatUi's listener sends it as an audio
     * question.
     */
    @BindView(R.id.mBtnAudio)
    RecordButton mBtnAudio;

    @BindView(R.id.mBtnSend)
    ImageView mBtnSend;


    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;


    /**
     * Tapping this icon toggles dictation; tv_chat_start_audio shows the matching label and
     * tv_chat_time the elapsed seconds.
     */
    @BindView(R.id.iv_chat_audio_state)
    ImageView iv_chat_audio_state;
    @BindView(R.id.tv_chat_start_audio)
    TextView tv_chat_start_audio;
    @BindView(R.id.tv_chat_time)
    TextView tv_chat_time;

    //微软识别
    MicrosoftConversationUtils microsoftUtils = null;


    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged;
     * message ids are derived from its size.
     */
    private List<ChatMessage> mMessageList = new ArrayList<>();
    /**
     * Kept so updateScrollToPosition can ask which item is last fully visible.
     */
    private LinearLayoutManager mLinearLayout;

    private AskBuddhaChatMsgAdapter mAdapter;

    //消息类型
    private int chatMessageType = 0;

    /**
     * Set to 1 in sendTextMsg before every question.
     */
    private int msgType = 0;

    /**
     * Starts at 0, then is replaced by a created topic or one chosen from history; ask, rename and
     * delete requests all send it.
     */
    private Integer topicId = 0;

    /**
     * Time of the last answer that was shown with a timestamp; 0 until the first answer arrives.
     */
    private long sendTime = 0;

    /**
     * Volatile so the counter loop sees a replacement thread; a thread that is no longer this one
     * stops without touching the display.
     */
    volatile Thread timeThread;

    /**
     * Built during construction on the main thread, so posted runnables run on the main looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Accumulates recognized fragments for the current dictation; updateSpeechStopResult resets
     * it.
     */
    private String audioTextStr = "";


    private AskBuddhaChatUiHelper mUiHelper = null;

    /**
     * True while dictation is switched on by the toggle icon.
     */
    private boolean isAudio = false;

    /**
     * Recreated on each history result rather than reused.
     */
    private UIChatHistoryDialog dialog = null;

    /**
     * The question being sent: the sender sets content, path or duration, and sendTextMsg fills in
     * the rest.
     */
    private ChatMessage chatUserMessage;

    /**
     * Seconds counted by the counter thread; volatile because that thread and the main thread both
     * write it.
     */
    volatile int timeCount = 0;

    /**
     * Message code that marks counter updates; countTime sends only this code and handleMessage
     * acts only on it.
     */
    final int TIME_COUNT = 257;

    /**
     * Volatile flag read by the counter loop; clearing it ends the loop within about one sleep of
     * one second.
     */
    volatile boolean isRecording;

    /**
     * 处理线程发回的消息，将消息内容显示在界面上
     */
    Handler myHandler = new Handler() {
        // Runs on the main looper, so it may update tv_chat_time; after 5 loops msg.obj is 5 and
        // the label shows DateTime.FormatMiss(5).
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_COUNT) {

                // Only TIME_COUNT messages reach here, and countTime always puts a boxed int in
                // obj, so the cast unboxes it.
                int timeCout = (int) msg.obj;

                tv_chat_time.setText(DateTime.FormatMiss(timeCout));

            }
        }
    };


    /**
     * Order matters: initContent creates mAdapter before aiTopicCreateSuccess can use it,
     * microsoftUtils exists before initDateListener attaches a listener, and initChatUi creates
     * mUiHelper, which saveMsgToDao needs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setStatusColor(true, 1);
        setStatusBlack(true);

        initContent();

        microsoftUtils = MicrosoftConversationUtils.getInstance(context);
        aiTopicCreate();

        initChatUi();

        initDateListener();


        // Hint and button label come from the current localized strings.
        mEtContent.setHint(App.getInstance().getLoaclLanguage().chat_send_to);
        mBtnAudio.setText(App.getInstance().getLoaclLanguage().chat_hold_to_talk);

    }


    /**
     * Requests a new topic stamped with the current time and topicType 0; used at start, from the
     * "create" menu item and after a delete.
     */
    private void aiTopicCreate() {
        ChatInfoBean bean = new ChatInfoBean();
        bean.timestamp = System.currentTimeMillis();
        bean.topicType = 0;
        getP().aiTopicCreate(bean);
    }


    /**
     * Clears the list first; with a non-null model it stores the new topicId and seeds one welcome
     * message, so a new topic starts with exactly one item.
     */
    public void aiTopicCreateSuccess(ChatMessageModel chatInfo) {
        mMessageList.clear();
        if (chatInfo != null) {
            topicId = chatInfo.topicId;
            //说一个话
            ChatMessage message = new ChatMessage();
            message.messageContent = App.getInstance().getLoaclLanguage().chat_welcome;
            message.chatMessageType = 0;
            // Roles in this screen: 0 for the user's questions, 1 for the welcome line, 2 for
            // answers.
            message.messageSenderRole = 1;
            message.sentTime = System.currentTimeMillis();
            mMessageList.add(message);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public AskBuddhaChatAP newP() {
        return new AskBuddhaChatAP();
    }


    /**
     * The activity itself is the click listener for these four views, and widgetClick switches on
     * the same ids.
     */
    private void initDateListener() {
        uiTitle.setText(App.getInstance().getLoaclLanguage().ask_buddha);
        mBtnSend.setOnClickListener(this);

        icBack.setOnClickListener(this);

        chatSetting.setOnClickListener(this);

        iv_chat_audio_state.setOnClickListener(this);

        // Multi-line input still sends on the IME send action; returning true marks the action
        // handled.
        mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEtContent.setSingleLine(false);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendContentTextMsg();
                    return true;
                }
                return false;
            }
        });

        // Results are appended, not replaced: fragments "hello" and " there" leave "hello there"
        // in the field; empty results and failures change nothing.
        microsoftUtils.setOnTaskCompletedSuccessListener(new MicrosoftConversationUtils.OnTaskCompletedSuccessListener() {
            @Override
            public void onCompleted(String result) {
                if (!TextUtils.isEmpty(result)) {
                    audioTextStr += result;
                    mEtContent.setText(audioTextStr);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * Empty input shows a toast and sends nothing; otherwise a new text message (type 0) is sent
     * and the field cleared, which is fine because the content was already copied.
     */
    private void sendContentTextMsg() {

        String content = mEtContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().registered_empty);
            return;
        }

        chatMessageType = 0;
        chatUserMessage = new ChatMessage();
        chatUserMessage.messageContent = content;

        sendTextMsg();

        mEtContent.setText("");
    }

    /**
     * Requires chatUserMessage and chatMessageType to be set by the caller. The uuid is the
     * current time in milliseconds. The message is queued for display, the progress dialog opens,
     * and then type 0 sends the question text while type 2 sends the local audio path with its
     * duration, both with topicId.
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

        //文字
        if (chatMessageType == 0) {
            ChatInfoBean bean = new ChatInfoBean();
            bean.topicId = topicId.intValue();
            bean.question = chatUserMessage.messageContent;
            getP().aiAsk(bean);
        } else if (chatMessageType == 2) {
            getP().aiAskAudio(chatUserMessage.localPath, topicId, chatUserMessage.duration);
        }

    }


    /**
     * 保存消息数据
     */
    private void saveMsgToDao(ChatMessage mMessgae) {
        // Posting runs the append on the main thread after the current event, so callers on other
        // threads still change the list and views on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // The id is the 1-based position: with two messages already listed, the new one
                // gets id 3.
                mMessgae.id = mMessageList.size() + 1;
                mMessageList.add(mMessgae);

                if (mMessageList.size() > 0) {
                    // Scrolls to the last index, for example index 2 when the list holds three
                    // messages.
                    mRvChat.smoothScrollToPosition(mMessageList.size() - 1);
                }
                mAdapter.notifyDataSetChanged();
                // The keyboard is hidden after every message that is added.
                mUiHelper.hideSoftInput();
            }
        });

    }

    /**
     * Replaces the list with the returned rows only when there are some; a null model or empty
     * rows keeps what is shown.
     */
    public void aiTopicDetailSuccess(ChatMessageModel chatInfo) {
        if (chatInfo != null) {
            if (chatInfo.rows != null && chatInfo.rows.size() != 0) {
                mMessageList.clear();
                mMessageList.addAll(chatInfo.rows);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The progress dialog closes only for a non-null model; a blank answer adds no message.
     */
    public void aiAskSuccess(ChatMessageModel chatInfo) {

        if (chatInfo != null) {
            hideProgressDialog();
            if (!TextUtils.isEmpty(chatInfo.answer)) {
                //说一个话
                ChatMessage message = new ChatMessage();
                message.messageContent = chatInfo.answer;
                message.messageId = chatInfo.messageId;

                message.chatMessageType = 0;
                message.messageSenderRole = 2;

                // Only answers more than 60 s after the last stamped one get a time. Since
                // sendTime starts at 0 the first answer is stamped; answers at 0 s, 30 s and 65 s
                // get a time, 0, and a time.
                if (System.currentTimeMillis() - sendTime > 60 * 1000) {
                    sendTime = System.currentTimeMillis();
                    message.sentTime = System.currentTimeMillis();
                } else {
                    message.sentTime = 0;
                }
                saveMsgToDao(message);
            }
        }
    }

    /**
     * 初始化数据
     */
    protected void initContent() {
        // The adapter gets the same list object that every other method changes.
        mAdapter = new AskBuddhaChatMsgAdapter(context, mMessageList);

        mLinearLayout = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLinearLayout);
        mRvChat.setAdapter(mAdapter);

        // The position indexes mMessageList, and the message's messageId goes with the request:
        // "answer" asks for a new answer, "like" sends evaluation 2, "step" sends 1, and other
        // types are ignored.
        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(int position, String type) {
                ChatMessage message = mMessageList.get(position);
                ChatInfoBean bean = new ChatInfoBean();
                bean.messageId = message.messageId;

                //regenerate
                if (type.equals("answer")) {
                    getP().aiAnswerRegenerate(bean);
                } else if (type.equals("like")) {
                    bean.messageEvaluation = 2;
                    getP().aiMessageEvaluate(bean);
                } else if (type.equals("step")) {
                    bean.messageEvaluation = 1;
                    getP().aiMessageEvaluate(bean);
                }
            }
        });


        if (mMessageList != null && mMessageList.size() != 0) {
            mRvChat.smoothScrollToPosition(mMessageList.size() + 1);
        }
    }


    /**
     * 延迟滚动到列表底部
     */
    private void updateScrollToPosition() {

        // Either branch posts the same scroll to the end 300 ms later, so the visibility test does
        // not change what happens.
        int itemNum = mLinearLayout.findLastCompletelyVisibleItemPosition();
        boolean flag = itemNum < mAdapter.getItemCount() - 1;
        if (flag) {
            mHandler.postDelayed(() -> {
                if (mMessageList != null && mMessageList.size() != 0) {
                    mRvChat.smoothScrollToPosition(mMessageList.size() + 1);
                }
            }, 300);

        } else {
            mHandler.postDelayed(() -> {
                if (mMessageList != null && mMessageList.size() != 0) {
                    mRvChat.smoothScrollToPosition(mMessageList.size() + 1);
                }
            }, 300);
        }
    }

    /**
     * 初始化底部输入栏
     */
    private void initChatUi() {

        // Both audio views start hidden; the record listener below is still registered on
        // mBtnAudio.
        mIvAudio.setVisibility(View.GONE);

        mBtnAudio.setVisibility(View.GONE);

        // The helper is given the content, send, input, bottom and add views plus RxPermissions;
        // hideBottomLayout and hideSoftInput below go through it.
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

        // Touching the list closes the bottom panel and keyboard, drops focus and stops dictation;
        // returning false lets the RecyclerView still scroll.
        mRvChat.setOnTouchListener((view, event) -> {
            mUiHelper.hideBottomLayout(false);
            mUiHelper.hideSoftInput();
            mEtContent.clearFocus();
            updateSpeechStopResult();
            return false;
        });

        // A finished recording with a non-empty path becomes an audio question (type 2) carrying
        // path and duration; an empty path is ignored.
        mBtnAudio.setOnFinishedRecordListener((audioPath, time) -> {
            if (!TextUtils.isEmpty(audioPath)) {
                chatMessageType = 2;
                chatUserMessage = new ChatMessage();
                chatUserMessage.localPath = audioPath;
                chatUserMessage.duration = time;
                sendTextMsg();
            }
        });
    }


    @Override
    public void widgetClick(View view) {

        switch (view.getId()) {
            case R.id.mBtnSend:
                // Stopping dictation resets audioTextStr but leaves the field text, so what was
                // dictated is still sent.
                updateSpeechStopResult();
                sendContentTextMsg();
                break;
            case R.id.icBack:
                finish();
                break;
            case R.id.iv_chat_audio_state:
                // Turning on checks permission and starts recording, and switches label and icon
                // to the stop state; turning off runs the full reset.
                isAudio = !isAudio;
                if (isAudio) {
                    checkAUDIOPermission(getRxPermissions());
                    tv_chat_start_audio.setText(App.getInstance().getLoaclLanguage().chat_stop_audio);
                    iv_chat_audio_state.setImageResource(R.mipmap.ic_chat_audio_start);
                } else {
                    updateSpeechStopResult();
                }
                break;
            case R.id.chatSetting:
                showCustomPop(chatSetting);
                break;
            default:
                break;
        }
    }

    /**
     * 结束微软语音识别，并重置录音状态
     */
    private void updateSpeechStopResult() {
        audioTextStr = "";
        isAudio = false;
        try {
            tv_chat_start_audio.setText(App.getInstance().getLoaclLanguage().chat_start_audio);
            iv_chat_audio_state.setImageResource(R.mipmap.ic_chat_audio_stop);
            isRecording = false;

            tv_chat_time.setText("");
            timeCount = 0;

            if (microsoftUtils != null) {
                microsoftUtils.SpeechStopResult();
            }
        } catch (Exception e) {

        }

    }

    /**
     * 检查是否有权限，并开始录制
     *
     * @param rxPermissions
     */
    private void checkAUDIOPermission(RxPermissions rxPermissions) {
        // With permission already granted recording starts at once; otherwise it starts only if
        // the request is granted, and a denial does nothing.
        boolean isGranted = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
        if (isGranted) {
            initStartRecord();
        } else {
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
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
     * 开始录音
     */
    private void initStartRecord() {
        // isRecording is set before the thread starts so the loop runs; assigning timeThread makes
        // any older counter thread fail its identity check and exit.
        timeCount = 0;
        microsoftUtils.SpeechResult("");
        isRecording = true;
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                countTime();
            }
        });
        timeThread.start();

    }


    /**
     * 启动一个线程，每次循环体内，线程睡眠一秒
     */
    private void countTime() {
        // 当标志位为false时，退出循环
        while (isRecording && Thread.currentThread() == timeThread) {
            // The first tick sends 1 at once, then one more each second, so after about three
            // seconds the label has shown 1, 2, 3 and 4.
            timeCount++;
            //利用消息处理机制通知主线程更新时间控件内容
            Message msg = Message.obtain();
            msg.what = TIME_COUNT;
            msg.obj = timeCount;
            myHandler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // A replaced thread returns here so it cannot reset the count that belongs to the newer
        // one.
        if (Thread.currentThread() != timeThread) {
            return;
        }
        // 退出循环后重置计时
        timeCount = 0;
        // After a stop the current thread sends a final 0, so tv_chat_time shows FormatMiss(0)
        // after updateSpeechStopResult has blanked it.
        Message msg = Message.obtain();
        msg.what = TIME_COUNT;
        msg.obj = timeCount;
        myHandler.sendMessage(msg);
    }


    /**
     * The popup is anchored at the settings icon with offsets given in dp and converted to pixels;
     * its choices are create, history, rename and del.
     */
    private void showCustomPop(View view) {
        CustomChatSettingPopup chatSettingPopup = new CustomChatSettingPopup(context);
        new XPopup.Builder(context)
                .atView(view)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#26000000"))
                .offsetY(ScreenUtils.dp2px(context, 2.0f))
                .offsetX(ScreenUtils.dp2px(context, 10.0f))
                .asCustom(chatSettingPopup)
                .show();
        chatSettingPopup.setBubbleBgColor(Color.parseColor("#E69F8263"));
        chatSettingPopup.setOnSimpleListener(new SimpleListener() {
            @Override
            public void onClick(String type) {
                if (type == "create") {
                    aiTopicCreate();
                } else if (type == "history") {
                    getP().aiTopicHistoryList(1);
                } else if (type == "rename") {
                    editDialog();
                } else if (type == "del") {
                    deleteDialog();
                }
            }
        });
    }


    /**
     * Choosing a topic makes its id the current topicId and requests page 1 of its messages, which
     * aiTopicDetailSuccess then shows.
     */
    public void aiTopicHistoryListSuccess(ChatHistoryData chatInfo) {
        dialog = new UIChatHistoryDialog(context);
        dialog.updateData(chatInfo);
        dialog.show();
        dialog.setOnSimpleListener(new SimpleListener<Integer>() {
            @Override
            public void onClick(int data) {
                super.onClick();
                topicId = data;
                mPage = 1;
                getP().aiTopicDetail(mPage, data);
            }
        });

    }

    /**
     * 删除记录
     */
    private UIButtonPopDialog confirmDialog = null;

    /**
     * Built once and reused; the listener answers only position "2", deleting the current topicId,
     * and aiTopicDelSuccess then opens a new topic.
     */
    private void deleteDialog() {
        if (confirmDialog == null) {
            confirmDialog = new UIButtonPopDialog(context);
            confirmDialog.setTitle(App.getInstance().getLoaclLanguage().chat_del_this_talk);
            confirmDialog.setMessage(App.getInstance().getLoaclLanguage().chat_history_is_del);
            confirmDialog.setConfirm(App.getInstance().getLoaclLanguage().mine_confirm);
            confirmDialog.setCancel(App.getInstance().getLoaclLanguage().mine_cancel);

            confirmDialog.setSimpleListener(new SimpleListener() {
                @Override
                public void onClick(String position) {
                    if (position == "2") {

                        ChatInfoBean bean = new ChatInfoBean();
                        bean.topicId = topicId.intValue();
                        getP().aiTopicDel(bean);
                    }
                }
            });
        }
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }


    /**
     * 重命名对话
     */
    private UIButtonEditPopDialog editDialog = null;

    /**
     * Built once and reused; on position "2" the entered text p is sent as the new name of the
     * current topic.
     */
    private void editDialog() {
        if (editDialog == null) {
            editDialog = new UIButtonEditPopDialog(context);
            editDialog.setTitle(App.getInstance().getLoaclLanguage().chat_rename_chat);
            editDialog.setMessage("");
            editDialog.setConfirm(App.getInstance().getLoaclLanguage().mine_confirm);
            editDialog.setCancel(App.getInstance().getLoaclLanguage().mine_cancel);

            editDialog.setSimpleListener(new SimpleListener() {
                @Override
                public void onClick(String p, String position) {
                    if (position == "2") {

                        ChatInfoBean bean = new ChatInfoBean();
                        bean.topicId = topicId.intValue();
                        bean.topicName = p;

                        getP().aiTopicRename(bean);
                    }
                }
            });
        }
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
    }


    public void aiTopicRenameSuccess() {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().global_success);
    }

    /**
     * After a delete the screen moves straight to a fresh topic.
     */
    public void aiTopicDelSuccess() {
        aiTopicCreate();
    }


    /**
     * 当触发返回或物理触屏按钮
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_buddha_chat;
    }


    /**
     * Stops dictation and the counter, detaches the recognition listener and unregisters from
     * SelectTextEventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        updateSpeechStopResult();
        if (microsoftUtils != null) {
            microsoftUtils.setOnTaskCompletedSuccessListener(null);
        }

        SelectTextEventBus.Companion.getInstance().unregister();
    }


    /**
     * For the USER_PAY_AI_MEMBER tag, a logged-in user whose stored user_IsMember is not 1 sees
     * the usage-limit popup; other tags and users get nothing.
     */
    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);

        if (TextUtils.equals("USER_PAY_AI_MEMBER", eventBusModel.getTag())) {
            if (DetailLoadUtils.getInstance().checkIsLogin(this)) {
                if (!(SharePreferceUtils.getInt("user_IsMember", 0) == 1)) {
                    DetailLoadUtils.getInstance().showNoFreePopupView(this, App.getInstance().localLanguageBean.ai_usage_exceed_limit);
                }
            }
        }


    }


    /**
     * Each touch-down anywhere first sends dismissAllPopDelayed to the text-selection bus, then
     * dispatches as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SelectTextEventBus.Companion.getInstance().dispatch(new SelectTextEvent("dismissAllPopDelayed"));
        }
        return super.dispatchTouchEvent(ev);
    }

}
