/*
 * Shows one group conversation, stores its messages with LitePal, and sends and receives them over
 * the connection held in channel. initData reads the group from the intent, then loads this user's
 * stored rows for that group into the list behind the adapter. Outgoing text goes from
 * sendMsgContent through sendMsg to saveMsgToDao and then out on channel. Each picked image is
 * saved first, uploaded through the presenter, and sent from uploadFile under its row's uuid.
 * Server frames arrive through onEventMainThread as JSON: a success response marks the sent row by
 * uuid, and a new message for this group is stored as a LEFT row.
 */
package com.classic.buddha.ui.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.util.GsonUtils;
import cn.droidlover.xdroidmvp.util.TintBar;

import com.classic.buddha.R;
import com.classic.buddha.dao.DaoUtils;
import com.classic.buddha.dialog.UIWordDialog;
import com.classic.buddha.global.StringConstant;
import com.classic.buddha.global.XActivity;
import com.classic.buddha.ui.chat.adapter.ChatUiHelper;
import com.classic.buddha.ui.chat.adapter.MsgGroupAdapter;
import com.classic.buddha.ui.chat.model.BaseUserReq;
import com.classic.buddha.ui.chat.model.ChatGroup;
import com.classic.buddha.ui.chat.model.ChatGroupData;
import com.classic.buddha.ui.chat.model.ChatMessage;
import com.classic.buddha.ui.chat.model.GroupMessage;
import com.classic.buddha.ui.chat.model.MsgModel;
import com.classic.buddha.ui.chat.model.UserChatReq;
import com.classic.buddha.ui.chat.model.WordDataModel;
import com.classic.buddha.ui.chat.normal.CommandEnum;
import com.classic.buddha.ui.chat.normal.MsgTypeEnum;
import com.classic.buddha.ui.chat.present.ChatGroupAP;
import com.classic.buddha.utils.FileSizeUtil;
import com.classic.buddha.utils.GlideUtils;
import com.classic.buddha.utils.PictureFileUtil;
import com.classic.buddha.utils.SharePreferceUtils;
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

/**
 * Works with a ChatGroupAP presenter for word lookups and image uploads, whose results come back
 * through getWordInfoSuccess and uploadFile.
 */
public class ChatGroupActivity extends XActivity<ChatGroupAP> implements View.OnClickListener {


    @BindView(R.id.mRvChat)
    RecyclerView mRvChat;
    @BindView(R.id.mLlContent)
    LinearLayout mLlContent;
    @BindView(R.id.rlBottomLayout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.mBtnSend)
    StateButton mBtnSend;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mLlAdd)
    LinearLayout mLlAdd;
    @BindView(R.id.mEtContent)
    EditText mEtContent;
    @BindView(R.id.mIvAudio)
    ImageView mIvAudio;
    @BindView(R.id.mBtnAudio)
    RecordButton mBtnAudio;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.rlEmotion)
    LinearLayout mLlEmotion;
    @BindView(R.id.chat_item_header)
    ImageView mChatHeader;
    @BindView(R.id.ui_title)
    TextView uiTitle;

    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.icBack)
    ImageView icBack;
    @BindView(R.id.chatDictionarySee)
    ImageView chatDictionarySee;

    /**
     * Read from the USER_ONLY_ID preference, 0 when absent; it is stored as userId on every row
     * and sent as the from id.
     */
    private int userOnlyId = 0;
    private String targetLang = "";
    /**
     * Copied from the ChatGroup extra; it filters the stored rows and decides which incoming
     * messages are kept.
     */
    private int groupId = 0;
    /**
     * Shared with the adapter; rows are appended only inside saveMsgToDao's posted task.
     */
    private List<GroupMessage> mMessageList = new ArrayList<>();
    private ChatUiHelper mUiHelper = null;
    /**
     * Whether the adapter's dictionary display is on, flipped by the eye button.
     */
    private boolean isShow = false;
    /**
     * Created with the activity on its main thread, so posted tasks run there in posting order.
     */
    private Handler mHandler = new Handler();
    private LinearLayoutManager mLinearLayout;
    private MsgGroupAdapter mAdapter;
    /**
     * Scratch state shared by the send path: each send sets chatUserMessage and chatMessageType
     * just before sendMsg or getBaseMessages reads them.
     */
    private ChatMessage chatUserMessage;
    private int chatMessageType = 0;
    /**
     * Stays 0 until sendMsg sets it to 1 or a CHAT frame sets it; getBaseMessages picks a row's
     * initial sentStatus from it.
     */
    private int msgType = 0;
    private ChatGroup chatGroup;
    /**
     * Set by uploadFile and never cleared; sendMsg uses it only for non-text messages.
     */
    private String uploadUuid;
    // The uploaded url of each image sent, by its row's uuid, stored when the server confirms it.
    private final Map<String, String> uploadedUrls = new HashMap<>();

    @Override
    public ChatGroupAP newP() {
        return new ChatGroupAP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TintBar.fitTitleBar(this, null, true, 1);
        userOnlyId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);

        // The intent must carry a ChatGroup under "ID"; groupId is taken from it before
        // initContent, whose query depends on it.
        chatGroup = (ChatGroup) getIntent().getSerializableExtra("ID");
        GlideUtils.loadViewStringHolder(context, chatGroup.groupPhoto, mChatHeader);
        uiTitle.setText(chatGroup.groupName);
        groupId = chatGroup.groupId;
        initChatUi();
        initContent();
        initDateListener();

        List<ChatGroup> mChatGroup = DaoUtils.getChatGroupMessages(groupId);

        // A local group record is created only when none is stored for this groupId, so reopening
        // the chat adds no duplicate.
        if (mChatGroup == null || mChatGroup.size() == 0) {
            DaoUtils.createChatGroup2(chatGroup);
        }
    }


    public void getGroupDetailSuccess(ChatGroupData chatGroupData) {

    }



    private void initDateListener() {
        // These views all use this activity as their click listener; widgetClick switches on their
        // ids.
        mBtnSend.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        icBack.setOnClickListener(this);
        mChatHeader.setOnClickListener(this);
        chatDictionarySee.setOnClickListener(this);

        mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEtContent.setSingleLine(false);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action sends like the button and is consumed; any other
                // action returns false so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsgContent();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empty input sends nothing. The box is cleared only after sendMsg has built the message from
     * the text read here, and only when there is a connection to send it on.
     */
    protected void sendMsgContent() {
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        chatMessageType = 0;
        this.chatUserMessage = new ChatMessage();
        this.chatUserMessage.text = content;
        sendMsg();
        if (channel != null) mEtContent.setText("");
    }

    protected void initContent() {
        // Only rows matching both this user and this group are loaded, and the ids are bound as
        // strings.
        mMessageList = LitePal
                .where("userId = ? and groupId = ?", userOnlyId + "", groupId + "")
                .find(GroupMessage.class);
        mAdapter = new MsgGroupAdapter(context, mMessageList);
        mLinearLayout = new LinearLayoutManager(this);
        // With six or more rows the list stacks from the end, so it opens on the newest message;
        // shorter lists start at the top.
        if (mMessageList != null && mMessageList.size() >= 6) {
            mLinearLayout.setStackFromEnd(true);
        }
        mRvChat.setLayoutManager(mLinearLayout);
        mRvChat.setAdapter(mAdapter);
        mAdapter.setListener(new SimpleListener() {
            @Override
            public void onClick(String type, String data) {
                // Only the dictionary click type is handled: its data goes to the presenter for a
                // word lookup, answered in getWordInfoSuccess.
                if (type.equals("dictionary")) {
                    getP().getWordInfo(data);
                }
            }
        });

    }

    public void getWordInfoSuccess(WordDataModel wordInfo) {
        // Posted to the UI thread, since the dialog has to be shown there whichever thread
        // delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIWordDialogShows(wordInfo);
            }
        });
    }

    private void UIWordDialogShows(WordDataModel data) {
        UIWordDialog uiWordDialog = new UIWordDialog(context);
        uiWordDialog.updateData(data);
        uiWordDialog.show();
    }


    /**
     * Both branches post the same scroll after 300 ms, giving the resized layout time to settle.
     * The target is the list size plus one, past the last index: with 10 rows it is 11, while the
     * last index is 9.
     */
    private void updateScrollToPosition() {
        boolean isBottom = mLinearLayout.findLastCompletelyVisibleItemPosition() < (mAdapter.getItemCount() - 1);
        if (!isBottom) {
            mHandler.postDelayed(() -> {
                if (mMessageList == null || mMessageList.size() == 0) {
                    return;
                }
                mRvChat.smoothScrollToPosition(mMessageList.size() + 1);
            }, 300);
        } else {
            mHandler.postDelayed(() -> {
                if (mMessageList == null || mMessageList.size() == 0) {
                    return;
                }
                mRvChat.smoothScrollToPosition(mMessageList.size() + 1);
            }, 300);
        }
    }

    private void initChatUi() {
        mUiHelper = ChatUiHelper.with(this);
        // Hands the content, input, emoji, add and audio views to ChatUiHelper in one chain; the
        // audio icon also receives the permission helper.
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

        //底部布局弹出,聊天内容上滚
        mRvChat.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
            // A smaller bottom means the list lost height from below, as when a panel or the
            // keyboard opens; the scroll is posted so it runs after this layout pass.
            if (bottom < oldBottom) {
                mRvChat.post(new Runnable() {
                    @Override
                    public void run() {
                        updateScrollToPosition();
                    }
                });
            }
        });

        //点击空白区域关闭键盘
        mRvChat.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

            }
        });
        // Touching the list closes the panels and keyboard and resets the emoji icon. Returning
        // false leaves the touch to the list, so it still scrolls and gets item clicks.
        mRvChat.setOnTouchListener((View v, MotionEvent event) -> {
            mUiHelper.hideBottomLayout(false);
            mUiHelper.hideSoftInput();
            mEtContent.clearFocus();
            mIvEmo.setImageResource(R.mipmap.ic_emoji);
            return false;
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnSend:
                sendMsgContent();
                break;
            case R.id.rlPhoto:
                checkCAMERAPermission();
                break;
            case R.id.icBack:
                finish();
                break;
            // Opens the group screen with the groupId as "ID" and the group manager's id as "IDS".
            case R.id.chat_item_header:
                // 群信息
                Router.newIntents(context).to(GroupDetailActivity.class).putInt("ID", groupId).putInt("IDS", chatGroup.groupManagerId).launch();
                break;
            case R.id.chatDictionarySee:
                // 点击眼睛
                isShow = isShow ? false : true;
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


    private void checkCAMERAPermission() {
        //需要请求
        if (!getRxPermissions().isGranted(Manifest.permission.CAMERA) ||
                !getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getRxPermissions()
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                PictureFileUtil.openGalleryPic(ChatGroupActivity.this, REQUEST_CODE_IMAGE);
                            }
                        }
                    });
        } else {
            PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE);
        }
    }


    /**
     * The code the gallery is opened with; onActivityResult reads the picks under it.
     */
    public static final int REQUEST_CODE_IMAGE = 0;


    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing; video picks are only logged and file results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked image gets its own RIGHT row, built from its compressed path and
                    // size. chatMessageType is set to 1, and saveMsgToDao reads it when its posted
                    // task runs to start that row's upload.
                    for (LocalMedia media : selectList) {
                        chatMessageType = 1;
                        this.chatUserMessage = new ChatMessage();
                        this.chatUserMessage.url = media.getCompressPath();
                        this.chatUserMessage.width = media.getWidth();
                        this.chatUserMessage.height = media.getHeight();
                        UserChatReq mUserChatReq = new UserChatReq();
                        mUserChatReq.chatMessage = this.chatUserMessage;
                        mUserChatReq.chatMessageType = chatMessageType;
                        GroupMessage mMessgae = getBaseMessages(chatMessageType, "RIGHT", mUserChatReq);
                        saveMsgToDao(mMessgae);
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectLists) {
                        XLog.e("获取视频路径成功:" + media.getPath());
                    }
                    break;
                case REQUEST_CODE_FILE:
                    break;
            }
        }
    }


    /**
     * Builds a LEFT row for an incoming group message and fills in its sender and group fields
     * from the request. The server's createTime is used when present, otherwise the local clock.
     * Status 3 replaces whatever getBaseMessages chose and matches what updateUserMessage writes
     * on confirmation.
     */
    private void updateCustomerPersionMessage(UserChatReq userChatReq) {
        GroupMessage mMessgae = getBaseMessages(userChatReq.chatMessageType, "LEFT", userChatReq);
        if (userChatReq.createTime != null) {
            mMessgae.sentTime = userChatReq.createTime.getTime();
        } else {
            mMessgae.sentTime = System.currentTimeMillis();
        }
        mMessgae.sentStatus = 3;
        mMessgae.messageId = userChatReq.messageId;
        mMessgae.sourceLang = userChatReq.sourceLang;
        // toUserId holds the sender's id from the request's from field.
        mMessgae.toUserId = userChatReq.from;
        mMessgae.fromNick = userChatReq.fromNick;
        mMessgae.fromPhoto = userChatReq.fromPhoto;
        mMessgae.groupId = userChatReq.to;
        mMessgae.groupName = userChatReq.groupName;
        mMessgae.groupPhoto = userChatReq.groupPhoto;
        saveMsgToDao(mMessgae);
    }

    /**
     * The uuid is random, so messages built in the same millisecond still differ.
     * updateUserMessage finds the stored row by this uuid.
     */
    private GroupMessage getBaseMessages(int chatMessageType, String senderId, UserChatReq userChatReq) {
        ChatMessage chatMessage = userChatReq.chatMessage;
        GroupMessage mMessgae = new GroupMessage();
        mMessgae.uuid = UUID.randomUUID().toString();
        mMessgae.senderId = senderId;
        mMessgae.chatMessageType = chatMessageType;
        mMessgae.msgType = msgType;
        // While msgType is 0 a row starts at status 3, otherwise at 1. sendMsg sets msgType to 1
        // first, so its rows stay at 1 until updateUserMessage sets 3.
        if (msgType == 0) {
            mMessgae.sentStatus = 3;
        } else {
            mMessgae.sentStatus = 1;
        }
        mMessgae.groupId = groupId;
        mMessgae.userId = userOnlyId;
        // Type 0 stores the text and any non-empty translation. Type 1 stores the size and local
        // path in thumbPath, with compress set. Type 2 stores the local path and duration. Any
        // other type gets no content.
        if (chatMessageType == 0) {
            mMessgae.content = chatMessage.text;
            if (userChatReq.targetLangMessage != null) {
                if (!TextUtils.isEmpty(userChatReq.targetLangMessage.text)) {
                    mMessgae.contentLanguage = userChatReq.targetLangMessage.text;
                }
            }
        } else if (chatMessageType == 1) {
            mMessgae.width = chatMessage.width;
            mMessgae.height = chatMessage.height;
            mMessgae.thumbPath = chatMessage.url;
            mMessgae.compress = true;
        } else if (chatMessageType == 2) {
            mMessgae.localPath = chatMessage.url;
            mMessgae.duration = chatMessage.duration;
        }
        mMessgae.sentTime = System.currentTimeMillis();

        // Incoming rows take the sender's nickname from the request; the user's own rows take
        // USER_NAME from preferences.
        if (senderId.equals("LEFT")) {
            mMessgae.fromNick = userChatReq.fromNick;
        } else {
            mMessgae.fromNick = SharePreferceUtils.getString("USER_NAME");
        }
        return mMessgae;
    }

    private void saveMsgToDao(GroupMessage mMessgae) {
        // All list changes and saves run in this posted task on mHandler, so the list and adapter
        // only change on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // id is one more than the list size when the task runs: with 4 rows, the new one
                // gets 5.
                mMessgae.id = mMessageList.size() + 1;
                mMessageList.add(mMessgae);
                // An incoming row is saved only if DaoUtils finds no stored row with its
                // messageId, so a repeated delivery is stored once; it is still added to the list.
                if (mMessgae.senderId == "LEFT") {
                    if (!DaoUtils.getChatGroupMessageIsSave(mMessgae.messageId + "")) {
                        mMessgae.save();
                    }
                } else {
                    mMessgae.save();
                    // For an image, the upload follows the save; uploadFile then performs the
                    // actual send of this row.
                    if (chatMessageType == 1) {
                        getP().uploadFile(mMessgae.thumbPath, mMessgae.uuid);
                    }
                }
                XLog.e("---mMessgae->>>" + GsonUtils.objectToString(mMessgae));
                // Scrolls to the last row, redraws the whole list and hides the keyboard.
                if (mMessageList.size() > 0) {
                    mRvChat.smoothScrollToPosition(mMessageList.size() - 1);
                }
                mAdapter.notifyDataSetChanged();
                mUiHelper.hideSoftInput();
            }
        });
    }

    /**
     * Wraps the current chatUserMessage in a CHAT request and writes it to channel. With no
     * connection, nothing is saved or sent, but a uuid is still returned.
     */
    private String sendMsg() {
        MsgModel mModel = new MsgModel<>();
        mModel.command = CommandEnum.CHAT.getCode();
        mModel.msgType = MsgTypeEnum.REQUEST.getCode();
        msgType = 1;
        UserChatReq mUserChatReq = new UserChatReq();
        mUserChatReq.chatMessage = this.chatUserMessage;
        mUserChatReq.chatMessageType = chatMessageType;
        GroupMessage mMessgae = getBaseMessages(chatMessageType, "RIGHT", mUserChatReq);
        // For an image, the uuid of the row saved before its upload replaces the fresh one, so the
        // server's response names that stored row.
        if (chatMessageType != 0 && uploadUuid != null) {
            mMessgae.uuid = uploadUuid;
        }
        if (channel != null) {
            // Only text is saved here, because image rows are saved before their upload.
            if (chatMessageType == 0) {
                saveMsgToDao(mMessgae);
            }
            mUserChatReq.uuid = mMessgae.uuid;
            // The token and source language come from preferences; sessionType 1 is the value
            // updateMsg checks on incoming frames.
            mUserChatReq.token = SharePreferceUtils.getString("CHAT_TOKEN");
            mUserChatReq.from = userOnlyId;
            mUserChatReq.to = groupId;
            mUserChatReq.groupId = groupId;
            mUserChatReq.sourceLang = SharePreferceUtils.getString("USER_LANGUAGE");
            mUserChatReq.sessionType = 1;
            mModel.data = mUserChatReq;
            XLog.e("---msgModel->>>" + GsonUtils.objectToString(mModel));
            channel.writeAndFlush(mModel);
        }
        return mMessgae.uuid;
    }

    /**
     * Called with the uploaded image url and the uuid of the row saved for it. The message is
     * built again from that row, as several uploads may be pending at once, and goes out
     * without a second local save.
     */
    public void uploadFile(String url, String uuid) {
        // Takes the width and height of the row with this uuid. If no row matches, the previous
        // chatUserMessage keeps its other fields and only its url changes.
        for (GroupMessage item : mMessageList) {
            if (TextUtils.equals(item.uuid, uuid)) {
                chatMessageType = item.chatMessageType;
                this.chatUserMessage = new ChatMessage();
                this.chatUserMessage.width = item.width;
                this.chatUserMessage.height = item.height;
            }
        }
        this.chatUserMessage.url = url;
        uploadUuid = uuid;
        // The url is kept by uuid so that updateUserMessage can write it into the stored row's
        // thumbPath on success.
        uploadedUrls.put(uuid, url);
        sendMsg();
    }

    /**
     * A response for a row not found by uuid and this groupId changes nothing. The stored row gets
     * status 3, the server's messageId and any translation, and an image row also gets its
     * uploaded url. The in-memory copy is found by searching from the newest end, and only its
     * status and translation change before that one position is redrawn.
     */
    private void updateUserMessage(UserChatReq userChatReq) {
        GroupMessage mMessage = DaoUtils.getChatUserGroupMessage(userChatReq.uuid, groupId);
        if (mMessage == null) {
            return;
        }
        mMessage.sentStatus = 3;
        mMessage.messageId = userChatReq.messageId;
        if (!TextUtils.isEmpty(userChatReq.translateText)) {
            mMessage.contentLanguage = userChatReq.translateText;
        }

        int code = mMessage.chatMessageType;
        if (code == 0) {

        } else if (code == 1) {
            //更新图片
            mMessage.thumbPath = uploadedUrls.get(userChatReq.uuid);
        }
        mMessage.update(mMessage.id);
        // 确实到达显示
        for (int i = mMessageList.size() - 1; i >= 0; i--) {
            GroupMessage item = mMessageList.get(i);
            if (TextUtils.equals(item.uuid, userChatReq.uuid)) {
                item.sentStatus = 3;
                if (!TextUtils.isEmpty(userChatReq.translateText)) {
                    item.contentLanguage = userChatReq.translateText;
                }
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the files in the image directory when external storage can be written.
        if (Environment.getExternalStorageDirectory().canWrite()) {
            FileSizeUtil.deleteFiles(new File(StringConstant.getImageDirs()));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onEventMainThread(EventBusModel event) {
        super.onEventMainThread(event);
        if (TextUtils.equals("USER_CHAT", event.getTag())) {
            updateMsg(event.getData());
        }
    }

    private void updateMsg(String mJsonMsg) {
        // Parses the frame into BaseUserReq and dispatches on its command. A CHAT frame also
        // stores its msgType in the msgType field, which the next getBaseMessages call reads. Work
        // that touches the list or views is posted to mHandler or to the UI thread.
        BaseUserReq msgModel = GsonUtils.getSingleBean(mJsonMsg, BaseUserReq.class);
        UserChatReq userChatReq = msgModel.data;
        if (msgModel.command == CommandEnum.LOGIN.getCode()) {
            int code = userChatReq.code;
        } else if (msgModel.command == CommandEnum.CHAT.getCode()) {
            msgType = msgModel.msgType;
            // 判断是好友还是群组
            if (userChatReq.sessionType == 1) {
                //单聊，群聊
                if (msgModel.msgType == MsgTypeEnum.RESPONSE.getCode()) {
                    //发送成功
                    if (userChatReq.code == 0) {
                        // A success response updates the stored row it names by uuid, text or
                        // image.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateUserMessage(userChatReq);
                            }
                        });
                    }
                } else {
                    // 接收消息
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Incoming messages are stored only when addressed to the group this
                            // screen shows.
                            if (userChatReq.groupId == groupId) {
                                updateCustomerPersionMessage(userChatReq);
                            }
                        }
                    });
                }
            }
        } else if (msgModel.command == CommandEnum.OFFLINE_MESSAGE.getCode()) {
            // 离线消息
        } else if (msgModel.command == CommandEnum.FORCE_LOGOUT.getCode()) {
            // A forced logout closes the connection and leaves the screen.
            channel.closeFuture();
            channel.close();
            finish();
        } else if (msgModel.command == CommandEnum.DISSOLUTION_GROUP_PERSION.getCode()) { //解散群
            if (msgModel.msgType == 1) {
                int groupId = msgModel.data.groupId;
                int chatGroupId = this.chatGroup.groupId;
            }

        } else if (msgModel.command == CommandEnum.ADD_GROUP_PERSION.getCode()) { //拉群，更新头像
            // The header photo is replaced whenever the frame carries a non-empty groupPhoto, with
            // no check of the frame's groupId.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(userChatReq.groupPhoto)) {
                        GlideUtils.loadViewStringHolder(context, userChatReq.groupPhoto, mChatHeader);
                    }
                }
            });
        } else if (msgModel.command == CommandEnum.DELETE_GROUP_PERSION.getCode()) { //踢人，更新头像
            // Here the header photo changes only for frames naming this group, and only when a
            // non-empty photo is present.
            if (userChatReq.groupId == this.chatGroup.groupId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(userChatReq.groupPhoto)) {
                            GlideUtils.loadViewStringHolder(context, userChatReq.groupPhoto, mChatHeader);
                        }
                    }
                });
                if (userChatReq.groupUserIds != null && userChatReq.groupUserIds.size() != 0) {
                    for (int i : userChatReq.groupUserIds) {
                        int userOnlyId = SharePreferceUtils.getInt("USER_ONLY_ID", 0);
                    }
                }
            }

        } else if (msgModel.command == CommandEnum.CREATE_GROUP.getCode()) {


        }
    }
}
