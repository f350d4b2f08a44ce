/*
 * Connects the four view fields of UIMainBottomDialog to views in its inflated layout and clears
 * them again. The constructor looks up each id in source and fails at once if a view is missing or
 * has the wrong type. unbind may run only once; it nulls the fields so the dialog stops holding
 * its views.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIMainBottomDialog_ViewBinding implements Unbinder {
  private UIMainBottomDialog target;

  @UiThread
  public UIMainBottomDialog_ViewBinding(UIMainBottomDialog target, View source) {
    this.target = target;

    target.tv_my_center = Utils.findRequiredViewAsType(source, R.id.tv_my_center, "field 'tv_my_center'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    // view_main is fetched as a plain View, so no type check is made for it.
    target.view_main = Utils.findRequiredView(source, R.id.view_main, "field 'view_main'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMainBottomDialog target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_my_center = null;
    target.tv_setting = null;
    target.tv_help = null;
    target.view_main = null;
  }
}
