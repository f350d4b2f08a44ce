/*
 * Fills three fields of the centered blurb dialog from a source view and releases them once in
 * unbind.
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
public class UICenterBlurbDialog_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which guards against a second call.
   */
  private UICenterBlurbDialog target;

  public UICenterBlurbDialog_ViewBinding(UICenterBlurbDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not a TextView.
    target.tvBlurb = Utils.findRequiredViewAsType(source, R.id.tvBlurb, "field 'tvBlurb'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    UICenterBlurbDialog target = this.target;
    // A repeated unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound.
    target.tvBlurb = null;
    target.tv_content = null;
    target.iv_delete = null;
  }
}
