/*
 * Generated view binding that fills the dialog's ten annotated view fields from a source view and
 * later clears them. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws if a required view is missing or has the wrong type, so a layout lacking any of these ids
 * fails at bind time. unbind nulls the stored target first and then every field, so code in the
 * dialog that runs after unbinding sees null views.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIWordSearchBottomDialog_ViewBinding implements Unbinder {
  private UIWordSearchBottomDialog target;

  /**
   * Each lookup casts to the field's declared type; the string names the field in any error
   * message.
   */
  public UIWordSearchBottomDialog_ViewBinding(UIWordSearchBottomDialog target, View source) {
    this.target = target;

    target.mPopRelative = Utils.findRequiredViewAsType(source, R.id.mPopRelative, "field 'mPopRelative'", LinearLayout.class);
    target.mPopBottomLayout = Utils.findRequiredViewAsType(source, R.id.mPopBottomLayout, "field 'mPopBottomLayout'", RelativeLayout.class);
    target.mShowEdit = Utils.findRequiredViewAsType(source, R.id.mShowEdit, "field 'mShowEdit'", EditText.class);
    target.ivLayoutAudio = Utils.findRequiredViewAsType(source, R.id.ivLayoutAudio, "field 'ivLayoutAudio'", ImageView.class);
    target.ivLayoutScode = Utils.findRequiredViewAsType(source, R.id.ivLayoutScode, "field 'ivLayoutScode'", ImageView.class);
    target.tv_chat_time = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'tv_chat_time'", TextView.class);
    target.tv_chat_start_audio = Utils.findRequiredViewAsType(source, R.id.tv_chat_start_audio, "field 'tv_chat_start_audio'", TextView.class);
    target.ask_search_language1 = Utils.findRequiredViewAsType(source, R.id.ask_search_language1, "field 'ask_search_language1'", TextView.class);
    target.ask_search_language2 = Utils.findRequiredViewAsType(source, R.id.ask_search_language2, "field 'ask_search_language2'", TextView.class);
    target.iv_chat_audio_state = Utils.findRequiredViewAsType(source, R.id.iv_chat_audio_state, "field 'iv_chat_audio_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    UIWordSearchBottomDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopRelative = null;
    target.mPopBottomLayout = null;
    target.mShowEdit = null;
    target.ivLayoutAudio = null;
    target.ivLayoutScode = null;
    target.tv_chat_time = null;
    target.tv_chat_start_audio = null;
    target.ask_search_language1 = null;
    target.ask_search_language2 = null;
    target.iv_chat_audio_state = null;
  }
}
