/*
 * Butter Knife binding that fills the dialog's four view fields from the inflated layout by id,
 * and clears them again on unbind. Unbind must follow the constructor and can run only once.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UITermDetailPopDialog_ViewBinding implements Unbinder {
  private UITermDetailPopDialog target;

  public UITermDetailPopDialog_ViewBinding(UITermDetailPopDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type, so a layout
    // mismatch fails at bind time.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UITermDetailPopDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.iv_delete = null;
  }
}
