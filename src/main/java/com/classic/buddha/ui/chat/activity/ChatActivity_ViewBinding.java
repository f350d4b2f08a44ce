/*
 * Looks up sixteen views of the chat screen by id and stores them in the activity's fields: title
 * bar, dictionary icon, chat list, emoji and add panels, the input bar with its audio, add and
 * send controls, and the chat header image. Several fields take ids with other names, so renaming
 * either side breaks the lookup. unbind nulls them all and may run only once.
 */
package com.classic.buddha.ui.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;
import com.classic.buddha.view.widget.RecordButton;
import com.classic.buddha.view.widget.StateButton;

/**
 * Binds the screen's @BindView fields by id and clears them again on unbind.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target) {
        // Searches the whole window, so the content view must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw an IllegalStateException
        // naming the field.
        target.icBack = Utils.findRequiredViewAsType(source, R.id.icBack, "field 'icBack'", ImageView.class);
        target.uiTitle = Utils.findRequiredViewAsType(source, R.id.uiTitle, "field 'uiTitle'", TextView.class);
        target.chatDictionarySee = Utils.findRequiredViewAsType(source, R.id.chatDictionarySee, "field 'chatDictionarySee'", ImageView.class);
        // The field and id names differ here: mLlEmotion reads rlEmotion, and the view must be a
        // LinearLayout.
        target.mLlEmotion = Utils.findRequiredViewAsType(source, R.id.rlEmotion, "field 'mLlEmotion'", LinearLayout.class);
        target.mRvChat = Utils.findRequiredViewAsType(source, R.id.mRvChat, "field 'mRvChat'", RecyclerView.class);
        target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
        target.mChatHeader = Utils.findRequiredViewAsType(source, R.id.chat_item_header, "field 'mChatHeader'", ImageView.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.mLlAdd, "field 'mLlAdd'", LinearLayout.class);
        target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.mBtnAudio, "field 'mBtnAudio'", RecordButton.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.mIvAudio, "field 'mIvAudio'", ImageView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
        // This screen's send button has id btnSend and must be a StateButton; the input is
        // etContent and the bottom bar is rlBottomLayout.
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", StateButton.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
        target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.rlBottomLayout, "field 'mRlBottomLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read once so this.target can be cleared before the fields.
        ChatActivity target = this.target;
        // A second unbind finds no target and throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields read null, so work that runs after unbind must
        // check them.
        target.icBack = null;
        target.uiTitle = null;
        target.chatDictionarySee = null;
        target.mLlEmotion = null;
        target.mRvChat = null;
        target.mIvEmo = null;
        target.rlPhoto = null;
        target.mChatHeader = null;
        target.mLlAdd = null;
        target.mBtnAudio = null;
        target.mIvAdd = null;
        target.mIvAudio = null;
        target.mLlContent = null;
        target.mBtnSend = null;
        target.mEtContent = null;
        target.mRlBottomLayout = null;
    }
}
