/*
 * Looks up sixteen views of the group chat screen and stores them in the activity's fields. These
 * are the same fields as the one-to-one chat screen, with a few different ids: the send button is
 * mBtnSend, the input is mEtContent and the title is ui_title. The one-argument constructor
 * searches the activity's window; unbind nulls every field and clears the target, and only one
 * unbind is allowed.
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
public class ChatGroupActivity_ViewBinding implements Unbinder {
    private ChatGroupActivity target;

    public ChatGroupActivity_ViewBinding(ChatGroupActivity target) {
        // The activity's content view must already be set, or the required lookups find nothing
        // and throw.
        this(target, target.getWindow().getDecorView());
    }

    public ChatGroupActivity_ViewBinding(ChatGroupActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is absent or
        // the view cannot be cast to the given class.
        target.mRvChat = Utils.findRequiredViewAsType(source, R.id.mRvChat, "field 'mRvChat'", RecyclerView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
        target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.rlBottomLayout, "field 'mRlBottomLayout'", RelativeLayout.class);
        // The send button must be a StateButton, found under mBtnSend rather than btnSend.
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.mBtnSend, "field 'mBtnSend'", StateButton.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.mLlAdd, "field 'mLlAdd'", LinearLayout.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
        target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.mIvAudio, "field 'mIvAudio'", ImageView.class);
        target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.mBtnAudio, "field 'mBtnAudio'", RecordButton.class);
        target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
        // The field takes the id rlEmotion but must be a LinearLayout.
        target.mLlEmotion = Utils.findRequiredViewAsType(source, R.id.rlEmotion, "field 'mLlEmotion'", LinearLayout.class);
        target.mChatHeader = Utils.findRequiredViewAsType(source, R.id.chat_item_header, "field 'mChatHeader'", ImageView.class);
        // The title is found under ui_title on this screen, not uiTitle.
        target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
        target.icBack = Utils.findRequiredViewAsType(source, R.id.icBack, "field 'icBack'", ImageView.class);
        target.chatDictionarySee = Utils.findRequiredViewAsType(source, R.id.chatDictionarySee, "field 'chatDictionarySee'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied before clearing so the fields below can still be reached.
        ChatGroupActivity target = this.target;
        // A second unbind throws because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on each of the activity's fields reads null, and the activity no longer holds
        // its views through them.
        target.mRvChat = null;
        target.mLlContent = null;
        target.mRlBottomLayout = null;
        target.mBtnSend = null;
        target.mIvAdd = null;
        target.mLlAdd = null;
        target.mEtContent = null;
        target.mIvAudio = null;
        target.mBtnAudio = null;
        target.mIvEmo = null;
        target.mLlEmotion = null;
        target.mChatHeader = null;
        target.uiTitle = null;
        target.rlPhoto = null;
        target.icBack = null;
        target.chatDictionarySee = null;
    }
}
