/*
 * Connects each annotated field of UIEditProfileDialog to its view by id inside the source view,
 * checking the view's type, and sets them all back to null on unbind.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIEditProfileDialog_ViewBinding implements Unbinder {
  private UIEditProfileDialog target;

  public UIEditProfileDialog_ViewBinding(UIEditProfileDialog target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of another type, makes the
    // binding throw before the dialog is used.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.tv_comfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tv_comfirm'", TextView.class);
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    target.edBirth = Utils.findRequiredViewAsType(source, R.id.edBirth, "field 'edBirth'", TextView.class);
    target.iv_mine_image = Utils.findRequiredViewAsType(source, R.id.iv_mine_image, "field 'iv_mine_image'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    UIEditProfileDialog target = this.target;
    // Guards against a second unbind, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the dialog no longer holds references to views of a dismissed
    // layout, so later access to them fails instead of touching stale views.
    target.ed_name = null;
    target.tv_comfirm = null;
    target.ed_email = null;
    target.edBirth = null;
    target.iv_mine_image = null;
    target.ivClose = null;
    target.tvName = null;
    target.tvBirth = null;
    target.tvEmail = null;
  }
}
