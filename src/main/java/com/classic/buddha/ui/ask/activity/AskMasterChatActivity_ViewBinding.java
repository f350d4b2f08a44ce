/*
 * Looks up seventeen views of the ask-master chat screen by id and stores them in the activity's
 * fields: title bar, input bar with its audio, add and send controls, record button, chat list,
 * audio state and time views, and a web view. The one-argument constructor searches the activity's
 * whole window; the two-argument one searches any given view. unbind nulls every field and clears
 * the target, and it may run only once per binding.
 */
package com.classic.buddha.ui.ask.activity;

import android.view.View;
import android.webkit.WebView;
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

/**
 * Binds the screen's @BindView fields by id and clears them again on unbind.
 */
public class AskMasterChatActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are set; null once unbind has run.
     */
    private AskMasterChatActivity target;

    public AskMasterChatActivity_ViewBinding(AskMasterChatActivity target) {
        // The decor view holds the whole window, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AskMasterChatActivity_ViewBinding(AskMasterChatActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException with the quoted field name when the id is
        // missing from source or the view cannot be cast to the given class, so a layout change
        // that drops or retypes one of these views fails here at bind time.
        target.uiTitle = Utils.findRequiredViewAsType(source, R.id.uiTitle, "field 'uiTitle'", TextView.class);
        target.icBack = Utils.findRequiredViewAsType(source, R.id.icBack, "field 'icBack'", ImageView.class);
        target.chatSetting = Utils.findRequiredViewAsType(source, R.id.chatSetting, "field 'chatSetting'", ImageView.class);
        target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.mIvAudio, "field 'mIvAudio'", ImageView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.mLlAdd, "field 'mLlAdd'", LinearLayout.class);
        // The view with this id must be a RecordButton or a subclass, not a plain Button.
        target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.mBtnAudio, "field 'mBtnAudio'", RecordButton.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.mBtnSend, "field 'mBtnSend'", ImageView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
        target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.mRlBottomLayout, "field 'mRlBottomLayout'", RelativeLayout.class);
        target.mRvChat = Utils.findRequiredViewAsType(source, R.id.mRvChat, "field 'mRvChat'", RecyclerView.class);
        target.iv_chat_audio_state = Utils.findRequiredViewAsType(source, R.id.iv_chat_audio_state, "field 'iv_chat_audio_state'", ImageView.class);
        target.tv_chat_start_audio = Utils.findRequiredViewAsType(source, R.id.tv_chat_start_audio, "field 'tv_chat_start_audio'", TextView.class);
        target.tv_chat_time = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'tv_chat_time'", TextView.class);
        target.ivMasterAudio = Utils.findRequiredViewAsType(source, R.id.ivMasterAudio, "field 'ivMasterAudio'", ImageView.class);
        // The web view is bound like the rest; nothing here loads content into it.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so this.target can be cleared before the fields.
        AskMasterChatActivity target = this.target;
        // A second unbind finds target already null and throws, which shows a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read null, so code that runs after unbind must
        // check them before use.
        target.uiTitle = null;
        target.icBack = null;
        target.chatSetting = null;
        target.mIvAudio = null;
        target.mIvAdd = null;
        target.mLlAdd = null;
        target.mBtnAudio = null;
        target.mEtContent = null;
        target.mBtnSend = null;
        target.mLlContent = null;
        target.mRlBottomLayout = null;
        target.mRvChat = null;
        target.iv_chat_audio_state = null;
        target.tv_chat_start_audio = null;
        target.tv_chat_time = null;
        target.ivMasterAudio = null;
        target.mWebView = null;
    }
}
