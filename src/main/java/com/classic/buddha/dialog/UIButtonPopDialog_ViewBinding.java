/*
 * Fills the button pop dialog's five view fields from a source view and clears them in unbind,
 * which can run only once.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

/**
 * Binds the dialog's @BindView fields by id and clears them again on unbind.
 */
public class UIButtonPopDialog_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run.
   */
  private UIButtonPopDialog target;

  public UIButtonPopDialog_ViewBinding(UIButtonPopDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched view type throws here, so the dialog
    // never holds a null field after binding.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, 2131363771, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    UIButtonPopDialog target = this.target;
    // Calling unbind again after the fields were cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released with the dialog.
    target.tv_message = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.iv_image = null;
    target.tv_title = null;
  }
}
