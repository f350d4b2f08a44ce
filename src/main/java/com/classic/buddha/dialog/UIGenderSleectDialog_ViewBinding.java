/*
 * Connects UIGenderSleectDialog's title and its two option views to their ids in the source view,
 * and clears them on unbind.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIGenderSleectDialog_ViewBinding implements Unbinder {
  private UIGenderSleectDialog target;

  public UIGenderSleectDialog_ViewBinding(UIGenderSleectDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A missing id, or a view that is not a TextView, makes this lookup throw, so the layout must
    // contain all three views.
    target.tv_male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
    target.tv_female = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tv_female'", TextView.class);
  }

  @Override
  public void unbind() {
    UIGenderSleectDialog target = this.target;
    // Fails on a repeat unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_male = null;
    target.tv_female = null;
  }
}
