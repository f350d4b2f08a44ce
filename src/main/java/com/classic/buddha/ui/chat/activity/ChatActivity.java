/*
 * Runs a one-to-one chat screen with one friend. It loads the stored conversation into a list
 * shown by MsgAdapter, sends text, image and voice messages over channel, and applies server
 * events that arrive as EventBus models tagged USER_CHAT. An outgoing message is built by
 * getBaseMessages, stored by saveMsgToDao and written by sendMsg. Images and voice are stored
 * first, uploaded through the presenter, then sent from uploadFile under the same uuid. A RESPONSE
 * event echoes that uuid, and updateUserMessage marks the row as acknowledged. The fields
 * chatMessageType, chatUserMessage, msgType and uploadUuid carry the message being built into the
 * next sendMsg or saveMsgToDao call.
 */
package com.classic.buddha.ui.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.util.GsonUtils;
import cn.droidlover.xdroidmvp.util.ScreenUtils;

import com.classic.buddha.R;
import com.classic.buddha.dao.DaoUtils;
import com.classic.buddha.dialog.UIWordDialog;
import com.classic.buddha.global.App;
import com.classic.buddha.global.XActivity;
import com.classic.buddha.ui.chat.adapter.ChatUiHelper;
import com.classic.buddha.ui.chat.adapter.MsgAdapter;
import com.classic.buddha.ui.chat.model.BaseUserReq;
import com.classic.buddha.ui.chat.model.ChatMessage;
import com.classic.buddha.ui.chat.model.ChatPersonal;
import com.classic.buddha.ui.chat.model.FriendUser;
import com.classic.buddha.ui.chat.model.Message;
import com.classic.buddha.ui.chat.model.MsgModel;
import com.classic.buddha.ui.chat.model.UserChatReq;
import com.classic.buddha.ui.chat.model.WordDataModel;
import com.classic.buddha.ui.chat.normal.CommandEnum;
import com.classic.buddha.ui.chat.normal.MsgTypeEnum;
import com.classic.buddha.ui.chat.present.ChatAP;
import com.classic.buddha.utils.GlideUtils;
import com.classic.buddha.utils.PictureFileUtil;
import com.classic.buddha.utils.SharePreferceUtils;
import com.classic.buddha.view.selecttext.SelectTextEvent;
import com.classic.buddha.view.selecttext.SelectTextEventBus;
import com.classic.buddha.view.widget.RecordButton;
import com.classic.buddha.view.widget.StateButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.litepal.LitePal;

public class ChatActivity extends XActivity<ChatAP> implements View.OnClickListener {

    @BindView(R.id.icBack)
    ImageView icBack;
    @BindView(R.id.uiTitle)
    TextView uiTitle;
    @BindView(R.id.chatDictionarySee)
    ImageView chatDictionarySee;

    /**
     * Own user id from preferences, 0 when unset; every stored row uses it as userId, whichever
     * side sent it.
     */
    private int userOnlyId = 0;
    /**
     * Language of the friend, passed as targetLang on every outgoing request; empty until the
     * friend's info is known.
     */
    private String targetLang = "";
    private int toUserId = 0;
    /**
     * Backing list shared with MsgAdapter. initContent replaces it before the adapter is built,
     * and saveMsgToDao only appends to it, so adapter and activity keep reading the same list.
     */
    private List<Message> mMessageList = new ArrayList<>();
    private boolean isFirst = false;
    private ChatUiHelper mUiHelper = null;
    private boolean isShow = false;
    private Handler mHandler = new Handler();
    /**
     * Kind of the message being built: 0 text, 1 image, 2 voice. sendMsg and saveMsgToDao read
     * this field rather than the message's own type.
     */
    private int chatMessageType = 0;
    private ChatMessage chatUserMessage;
    private MsgAdapter mAdapter;
    private LinearLayoutManager mLinearLayout;
    private FriendUser friendUser;
    /**
     * Last msgType seen. sendMsg sets it to 1 and incoming CHAT events set it to the event's
     * value; getBaseMessages turns it into the new row's sentStatus.
     */
    private int msgType = 0;
    /**
     * Uuid of the row whose upload just finished; sendMsg reuses it for non-text messages so the
     * acknowledgement finds the stored row.
     */
    private String uploadUuid;
    // The uploaded url of each file sent, by its row's uuid, stored when the server confirms it.
    private final Map<String, String> uploadedUrls = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ScreenUtils.fullScreen(this);
        setStatusBlack();
        // The friend arrives as a Serializable extra under "ID"; its uid becomes the peer of every
        // query and request here.
        userOnlyId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);
        friendUser = (FriendUser) getIntent().getSerializableExtra("ID");
        toUserId = friendUser.uid;
        // With neither nick nor language known, the header is filled later by
        // getUserFriendInfoSuccess after the presenter fetches the info.
        if (TextUtils.isEmpty(friendUser.userNick) && TextUtils.isEmpty(friendUser.userLanguage)) {
            getP().getUserFriendInfo(toUserId);
        } else {
            uiTitle.setText(friendUser.userNick);
            targetLang = friendUser.userLanguage;
            GlideUtils.loadRoundImageView(context, friendUser.userPhoto, mChatHeader);
            List<ChatPersonal> chatPeopleMessages = DaoUtils.getChatPeopleMessages(toUserId);
            // A ChatPersonal entry is created only when none exists for this friend, so reopening
            // the chat does not duplicate it.
            if (chatPeopleMessages == null || chatPeopleMessages.size() == 0) {
                DaoUtils.saveChatPersonal2(friendUser, CommandEnum.CHAT.getCode());
            }
        }
        // initChatUi and initContent must run before initDateListener; the send path it wires up
        // uses mAdapter and mUiHelper.
        initChatUi();
        initContent();
        initDateListener();
    }

    /**
     * Callback for getUserFriendInfo: fills title, target language and avatar from the fetched
     * user.
     */
    public void getUserFriendInfoSuccess(FriendUser friendUsers) {
        friendUser = friendUsers;
        uiTitle.setText(friendUsers.userNick);
        targetLang = friendUser.userLanguage;
        GlideUtils.loadCustomerViewHolder(context, friendUser.userPhoto, mChatHeader);
        List<ChatPersonal> chatPeopleMessages = DaoUtils.getChatPeopleMessages(toUserId);
        if (chatPeopleMessages == null) {
            DaoUtils.saveChatPersonal2(friendUser, CommandEnum.CHAT.getCode());
        }
    }

    @Override
    public ChatAP newP() {
        return new ChatAP();
    }

    private void initDateListener() {
        mBtnSend.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        icBack.setOnClickListener(this);
        mChatHeader.setOnClickListener(this);
        chatDictionarySee.setOnClickListener(this);
        // Multi-line text input; sending goes through the send button or the IME send action.
        mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEtContent.setSingleLine(false);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the send action so the editor does not treat it as a new
                // line or move focus.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsgContent();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds a type 0 message from the typed text. Empty input is ignored, so no blank row is
     * stored or sent.
     */
    protected void sendMsgContent() {
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        chatMessageType = 0;
        chatUserMessage = new ChatMessage();
        chatUserMessage.text = content;
        sendMsg();
        // With no connection nothing was sent, so the text stays for another try.
        if (channel != null) mEtContent.setText("");
    }

    protected void initContent() {
        // Both directions are stored with userId as self and toUserId as the friend, so this one
        // query loads the whole conversation in stored order.
        mMessageList = LitePal.where("userId = ? and toUserId = ?", userOnlyId + "", toUserId + "").find(Message.class);
        XLog.e("--mMessageList-->>>" + GsonUtils.objectToString(mMessageList));
        mAdapter = new MsgAdapter(context, mMessageList);
        mLinearLayout = new LinearLayoutManager(this);
        // From 6 rows up the list is stacked from the end so the chat opens on the newest
        // messages.
        if (mMessageList != null && mMessageList.size() >= 6) {
            mLinearLayout.setStackFromEnd(true);
        }
        mRvChat.setLayoutManager(mLinearLayout);
        mRvChat.setAdapter(mAdapter);
        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(String type, String data) {
                // A dictionary tap sends the tapped text to the presenter; the result comes back
                // in getWordInfoSuccess.
                if (type.equals("dictionary")) {
                    getP().getWordInfo(data);
                }
            }
        });
    }

    public void getWordInfoSuccess(WordDataModel wordDataModel) {
        // The lookup result is shown through runOnUiThread, so the dialog is built on the main
        // thread whatever thread calls back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIWordDialogShows(wordDataModel);
            }
        });
    }

    private void UIWordDialogShows(WordDataModel wordDataModel) {
        UIWordDialog uiWordDialog = new UIWordDialog(context);
        uiWordDialog.updateData(wordDataModel);
        uiWordDialog.show();
    }

    /**
     * Both branches post the same scroll after 300 ms, giving the shrunken layout time to settle
     * before scrolling toward the end of the list.
     */
    private void updateScrollToPosition() {
        boolean isBottom = mLinearLayout.findLastCompletelyVisibleItemPosition() >= mAdapter.getItemCount() - 1;
        if (!isBottom) {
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

    private void initChatUi() {
        // The send label comes from the app's local language table, not from a resource string.
        mBtnSend.setText(App.getInstance().getLoaclLanguage().global_send);
        mUiHelper = ChatUiHelper.with(this);
        // ChatUiHelper takes over the input area: text field, send button, emoji and add panels
        // and the audio record button, which also needs RxPermissions.
        mUiHelper.bindContentLayout(mLlContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mIvEmo)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio, getRxPermissions())
                .bindEmojiData();
        mRvChat.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A smaller bottom means the list got shorter, as when the keyboard or a bottom panel
            // opens, so the view scrolls to keep the latest message in sight.
            if (bottom < oldBottom) {
                mRvChat.post(new Runnable() {
                    @Override
                    public void run() {
                        updateScrollToPosition();
                    }
                });
            }
        });
        mRvChat.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        // Touching the list closes the bottom panel and keyboard and resets the emoji icon;
        // returning false lets the list still scroll.
        mRvChat.setOnTouchListener((view, event) -> {
            mUiHelper.hideBottomLayout(false);
            mUiHelper.hideSoftInput();
            mEtContent.clearFocus();
            mIvEmo.setImageResource(R.mipmap.ic_emoji);
            return false;
        });
        mBtnAudio.setOnFinishedRecordListener((audioPath, time) -> {
            // Only sends when the recorder actually produced a file. Type 2 is a voice message:
            // like an image, it is saved with its local path, then uploaded and sent as its URL.
            if (new File(audioPath).exists()) {
                chatMessageType = 2;
                chatUserMessage = new ChatMessage();
                chatUserMessage.url = audioPath;
                chatUserMessage.duration = time;
                UserChatReq bean = new UserChatReq();
                bean.chatMessage = chatUserMessage;
                bean.chatMessageType = chatMessageType;
                saveMsgToDao(getBaseMessages(chatMessageType, "RIGHT", bean));
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                sendMsgContent();
                break;
            case R.id.rlPhoto:
                checkCAMERAPermission();
                break;
            case R.id.icBack:
                finish();
                break;
            // Toggles translation display in the adapter and swaps the eye icon to match; the
            // state survives only as long as this activity.
            case R.id.chatDictionarySee:
                isShow = !isShow;
                if (mAdapter != null) {
                    mAdapter.setDictionaryShow(isShow);
                }
                if (isShow) {
                    chatDictionarySee.setImageResource(R.mipmap.ic_chat_see_pre);
                } else {
                    chatDictionarySee.setImageResource(R.mipmap.ic_chat_see);
                }
                break;
        }
    }

    public final static int REQUEST_CODE_IMAGE = 0;
    public final static int REQUEST_CODE_VEDIO = 1111;
    public final static int REQUEST_CODE_FILE = 2222;

    /**
     * The gallery opens at once when camera and both storage permissions are held. Otherwise all
     * three are requested, and it opens only when the request reports true.
     */
    private void checkCAMERAPermission() {
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA)
                && getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE);
        } else {
            getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                PictureFileUtil.openGalleryPic(ChatActivity.this, REQUEST_CODE_IMAGE);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // Each picked image becomes its own type 1 message built from the compressed
                    // path and its size, and each is stored and uploaded in turn.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        chatMessageType = 1;
                        chatUserMessage = new ChatMessage();
                        chatUserMessage.url = localMedia.getCompressPath();
                        chatUserMessage.width = localMedia.getWidth();
                        chatUserMessage.height = localMedia.getHeight();
                        UserChatReq bean = new UserChatReq();
                        bean.chatMessage = chatUserMessage;
                        bean.chatMessageType = chatMessageType;
                        Message messgae = getBaseMessages(chatMessageType, "RIGHT", bean);
                        saveMsgToDao(messgae);
                    }
                    break;
                // Video results are only logged; no message is built from them.
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList1) {
                        XLog.e("获取视频路径成功:" + localMedia.getPath());
                    }
                    break;
            }

        }
    }

    private void updateMsg(String data) {
        // Every server event arrives as JSON text; command picks the handling, and data holds the
        // chat payload.
        BaseUserReq ss = GsonUtils.getSingleBean(data, BaseUserReq.class);
        UserChatReq bean = ss.data;
        if (ss.command == CommandEnum.LOGIN.getCode()) {
            int code = bean.code;
            //登录成功
        } else if (ss.command == CommandEnum.CHAT.getCode()) {
            msgType = ss.msgType;
            // Only sessionType 0 events are handled; others are dropped.
            if (bean.sessionType == 0) {
                // A RESPONSE acknowledges one of our own sends; any other msgType is a message
                // from the friend and is stored as an incoming row.
                if (ss.msgType == MsgTypeEnum.RESPONSE.getCode()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUserMessage(bean);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateCustomerPersionMessage(bean);
                        }
                    });
                }
            }
        } else if (ss.command == CommandEnum.OFFLINE_MESSAGE.getCode()) {
            //离线消息
        } else if (ss.command == CommandEnum.FORCE_LOGOUT.getCode()) {
            // On forced logout the connection is closed and the screen ends.
            channel.closeFuture();
            channel.close();
            finish();
        }
    }

    /**
     * Uses the server's createTime when present, else now. The messageId is copied so saveMsgToDao
     * can skip a message already stored.
     */
    private void updateCustomerPersionMessage(UserChatReq bean) {
        Message messgae = getBaseMessages(bean.chatMessageType, "LEFT", bean);
        if (bean.createTime != null) {
            messgae.sentTime = bean.createTime.getTime();
        } else {
            messgae.sentTime = System.currentTimeMillis();
        }
        long messageIds = bean.messageId;
        messgae.messageId = messageIds;
        saveMsgToDao(messgae);
    }

    /**
     * Builds an unsaved row. position is "LEFT" for the friend's messages and "RIGHT" for our own.
     * Example: after sendMsg sets msgType to 1, an outgoing row starts at sentStatus 1 until
     * updateUserMessage sets 3.
     */
    private Message getBaseMessages(int chatMessageType, String position, UserChatReq bean) {
        ChatMessage chatMessage = bean.chatMessage;
        Message messgae = new Message();
        // The uuid is random, so messages built in the same ms still differ. It is sent with the
        // request and echoed back, and updateUserMessage finds the stored row by it.
        messgae.uuid = UUID.randomUUID().toString();
        messgae.senderId = position;
        messgae.chatMessageType = chatMessageType;
        messgae.msgType = msgType;
        if (msgType == 0) {
            messgae.sentStatus = 3;
        } else {
            messgae.sentStatus = 1;
        }
        messgae.toUserId = toUserId;
        messgae.userId = userOnlyId;
        // Text keeps its translation when the payload has one; images keep size and local path;
        // voice keeps path and duration.
        if (chatMessageType == 0) {
            messgae.content = chatMessage.text;
            if (bean.targetLangMessage != null) {
                if (!TextUtils.isEmpty(bean.targetLangMessage.text)) {
                    messgae.contentLanguage = bean.targetLangMessage.text;
                }
            }
        } else if (chatMessageType == 1) {
            messgae.width = chatMessage.width;
            messgae.height = chatMessage.height;
            messgae.thumbPath = chatMessage.url;
            messgae.compress = true;
        } else if (chatMessageType == 2) {
            messgae.localPath = chatMessage.url;
            messgae.duration = chatMessage.duration;
        }
        messgae.sentTime = System.currentTimeMillis();
        // Incoming rows take nick and photo from the payload, our own rows from the stored
        // profile.
        if (position.equals("LEFT")) {
            messgae.fromNick = bean.fromNick;
            messgae.userPhoto = bean.fromPhoto;
        } else {
            messgae.userPhoto = SharePreferceUtils.getString("Photo");
            messgae.fromNick = SharePreferceUtils.getString("USER_NAME");
        }
        return messgae;
    }

    /**
     * All work is posted to mHandler, so rows from any thread are appended on the main thread in
     * post order.
     */
    private void saveMsgToDao(Message mMessgae) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The id is the 1-based position at append time: with 4 rows, the new one gets 5.
                mMessgae.id = mMessageList.size() + 1;
                mMessageList.add(mMessgae);
                // Incoming rows are saved only when no row with the same messageId is stored, so a
                // message delivered twice is kept once in the database.
                if (mMessgae.senderId == "LEFT") {
                    boolean chatUserMessageIs = DaoUtils.getChatUserMessageIsSave(mMessgae.messageId + "");
                    if (!chatUserMessageIs) {
                        mMessgae.save();
                    }
                } else {
                    mMessgae.save();
                    // A saved image or voice message then starts the upload. uploadFile later
                    // resends with the uploaded path.
                    if (chatMessageType == 1) {
                        getP().uploadFile(mMessgae.thumbPath, mMessgae.uuid);
                    } else if (chatMessageType == 2) {
                        getP().uploadFile(mMessgae.localPath, mMessgae.uuid);
                    }
                }
                XLog.e("---mMessgae->>>" + GsonUtils.objectToString(mMessgae));
                if (mMessageList.size() > 0) {
                    // Scrolls to the newly appended last row, then redraws the whole list and
                    // closes the keyboard.
                    mRvChat.smoothScrollToPosition(mMessageList.size() - 1);
                }
                mAdapter.notifyDataSetChanged();
                mUiHelper.hideSoftInput();
            }
        });
    }

    /**
     * Sends the current chatUserMessage as a CHAT REQUEST and returns the uuid used, which is the
     * key the server echoes back.
     */
    private String sendMsg() {
        MsgModel bean = new MsgModel();
        //消息头
        bean.command = CommandEnum.CHAT.getCode();
        bean.msgType = MsgTypeEnum.REQUEST.getCode();
        // Set before the row is built, so every row from here starts with sentStatus 1.
        msgType = 1;
        //消息体
        UserChatReq chatBean = new UserChatReq();
        chatBean.chatMessage = chatUserMessage;
        chatBean.chatMessageType = chatMessageType;
        Message mMessgae = getBaseMessages(chatMessageType, "RIGHT", chatBean);
        if (chatMessageType != 0 && uploadUuid != null) {
            mMessgae.uuid = uploadUuid;
        }
        // Without a channel the row is built but neither stored nor sent.
        if (channel != null) {
            // Only text is saved here. Images and voice messages were already saved before
            // upload.
            if (chatMessageType == 0) {
                saveMsgToDao(mMessgae);
            }
            chatBean.uuid = mMessgae.uuid;
            // Auth token, sender, receiver and both languages travel with each message.
            chatBean.token = SharePreferceUtils.getString("CHAT_TOKEN");
            chatBean.from = userOnlyId;
            chatBean.to = toUserId;
            chatBean.sourceLang = SharePreferceUtils.getString("USER_LANGUAGE");
            chatBean.targetLang = targetLang;
            chatBean.sessionType = 0;
            bean.data = chatBean;
            //直接传入bean
            channel.writeAndFlush(bean);
        }
        return mMessgae.uuid;
    }

    /**
     * Called with the uploaded path and the uuid of the row it belongs to. Setting chatMessageType
     * from the row means sendMsg does not store it again.
     */
    public void uploadFile(String mPath, String uuid) {
        // The message is built again from the row saved for this upload, as several uploads may
        // be pending at once.
        for (Message item : mMessageList) {
            if (TextUtils.equals(item.uuid, uuid)) {
                chatMessageType = item.chatMessageType;
                chatUserMessage = new ChatMessage();
                // Images carry their size again; anything else is handled as voice and carries its
                // duration.
                if (item.chatMessageType == 1) {
                    chatUserMessage.width = item.width;
                    chatUserMessage.height = item.height;
                } else {
                    chatUserMessage.duration = (int) item.duration;
                }
            }
        }
        chatUserMessage.url = mPath;
        uploadUuid = uuid;
        // Recorded here, before the send, so the acknowledgement can write this path into an image
        // row.
        uploadedUrls.put(uuid, mPath);
        sendMsg();
    }

    /**
     * 根据发送消息是否成功，来更新消息
     *
     * @param bean 返回的消息体
     */
    private void updateUserMessage(UserChatReq bean) {
        // The stored row is found by the echoed uuid and the friend's id; when none matches,
        // nothing changes.
        Message messgae = DaoUtils.getChatUserMessage(bean.uuid, toUserId);
        if (messgae != null) {
            messgae.sentStatus = 3;
            messgae.messageId = bean.messageId;
            if (!TextUtils.isEmpty(bean.translateText)) {
                messgae.contentLanguage = bean.translateText;
            }
            // For images this stores the path uploadFile sent for this row.
            if (messgae.chatMessageType == 1) {
                messgae.thumbPath = uploadedUrls.get(bean.uuid);
            }
            messgae.update(messgae.id);
            // Status 3 marks the message as acknowledged. Only the row with the echoed uuid is redrawn.
            for (int i = mMessageList.size() - 1; i >= 0; i--) {
                Message item = mMessageList.get(i);
                if (TextUtils.equals(item.uuid, bean.uuid)) {
                    item.sentStatus = 3;
                    if (!TextUtils.isEmpty(bean.translateText)) {
                        item.contentLanguage = bean.translateText;
                    }
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the text-selection bus when the screen goes away.
        SelectTextEventBus.Companion.getInstance().unregister();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void onBackPressed() {
        // finish after the default back handling ends the screen even when the base class does
        // not.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Only USER_CHAT events are handled here; their data is the raw server JSON.
        if (TextUtils.equals("USER_CHAT", eventBusModel.getTag())) {
            updateMsg(eventBusModel.getData());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new touch asks every open text-selection popup to close; the touch is still
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SelectTextEventBus.Companion.getInstance().dispatch(new SelectTextEvent("dismissAllPopDelayed"));
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Bound from activity_chat by ButterKnife. initChatUi hands most of these to ChatUiHelper, and
     * the rest are wired in initDateListener.
     */
    @BindView(R.id.rlEmotion)
    LinearLayout mLlEmotion;
    @BindView(R.id.mRvChat)
    RecyclerView mRvChat;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.chat_item_header)
    ImageView mChatHeader;
    @BindView(R.id.mLlAdd)
    LinearLayout mLlAdd;
    @BindView(R.id.mBtnAudio)
    RecordButton mBtnAudio;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mIvAudio)
    ImageView mIvAudio;
    @BindView(R.id.mLlContent)
    LinearLayout mLlContent;
    @BindView(R.id.btnSend)
    StateButton mBtnSend;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.rlBottomLayout)
    RelativeLayout mRlBottomLayout;
}
