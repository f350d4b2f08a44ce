/*
 * Finds fifteen views of the chat screen by resource ID and stores each in a field of the
 * activity, then clears those fields again on unbind. The one-argument constructor searches from
 * the window's decor view, and the two-argument one searches any given view tree. The target
 * reference is the only state: it is set once on binding and cleared by the first unbind, so only
 * one unbind call succeeds.
 */
package com.classic.buddha.ui.ask.activity;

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

public class AskBuddhaChatActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to refuse a second call.
     */
    private AskBuddhaChatActivity target;

    public AskBuddhaChatActivity_ViewBinding(AskBuddhaChatActivity target) {
        // The decor view is the window's root, so this only finds the views once the activity's
        // layout has been set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public AskBuddhaChatActivity_ViewBinding(AskBuddhaChatActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent under source or the view is not of the given
        // class; the quoted text names the field in that error. The ID llcoNTENT is used as it
        // stands.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llcoNTENT, "field 'mLlContent'", LinearLayout.class);
        target.mRvChat = Utils.findRequiredViewAsType(source, R.id.mRvChat, "field 'mRvChat'", RecyclerView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
        target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.mRlBottomLayout, "field 'mRlBottomLayout'", RelativeLayout.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        target.chatSetting = Utils.findRequiredViewAsType(source, R.id.chatSetting, "field 'chatSetting'", ImageView.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.mBtnSend, "field 'mBtnSend'", ImageView.class);
        target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.mIvAudio, "field 'mIvAudio'", ImageView.class);
        // RecordButton is a project widget, so a plain ImageView or Button at this ID fails the
        // type check.
        target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.mBtnAudio, "field 'mBtnAudio'", RecordButton.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.mLlAdd, "field 'mLlAdd'", LinearLayout.class);
        target.icBack = Utils.findRequiredViewAsType(source, R.id.icBack, "field 'icBack'", ImageView.class);
        target.uiTitle = Utils.findRequiredViewAsType(source, R.id.uiTitle, "field 'uiTitle'", TextView.class);
        target.tv_chat_time = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'tv_chat_time'", TextView.class);
        target.tv_chat_start_audio = Utils.findRequiredViewAsType(source, R.id.tv_chat_start_audio, "field 'tv_chat_start_audio'", TextView.class);
        target.iv_chat_audio_state = Utils.findRequiredViewAsType(source, R.id.iv_chat_audio_state, "field 'iv_chat_audio_state'", ImageView.class);
    }

    @Override
    public void unbind() {
        AskBuddhaChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call throws.
        this.target = null;

        // After this the activity holds no view references, and code that reads these fields later
        // gets null.
        target.mLlContent = null;
        target.mRvChat = null;
        target.mEtContent = null;
        target.mRlBottomLayout = null;
        target.mIvAdd = null;
        target.chatSetting = null;
        target.mBtnSend = null;
        target.mIvAudio = null;
        target.mBtnAudio = null;
        target.mLlAdd = null;
        target.icBack = null;
        target.uiTitle = null;
        target.tv_chat_time = null;
        target.tv_chat_start_audio = null;
        target.iv_chat_audio_state = null;
    }
}
