/*
 * Attaches UICodeSelectYearDialog's title text view and recycler view from a layout root, and
 * requires each id to exist with the matching type. unbind sets both fields back to null. A second
 * call throws, because target is cleared on the first.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UICodeSelectYearDialog_ViewBinding implements Unbinder {
  private UICodeSelectYearDialog target;

  @UiThread
  public UICodeSelectYearDialog_ViewBinding(UICodeSelectYearDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UICodeSelectYearDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
  }
}
