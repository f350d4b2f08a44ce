/*
 * Looks up the three views of UIMenuDirectoryDialog by id in the inflated layout, checks each
 * one's type and stores it in the dialog's fields; unbind clears them. A missing id or a type
 * mismatch fails at once, and unbind throws if it is called a second time.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UIMenuDirectoryDialog_ViewBinding implements Unbinder {
  private UIMenuDirectoryDialog target;

  @UiThread
  public UIMenuDirectoryDialog_ViewBinding(UIMenuDirectoryDialog target, View source) {
    this.target = target;

    // The smartRefreshLayout id fills the field named mSwipeRefreshLayout; the id and the field
    // name differ.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMenuDirectoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.iv_close = null;
  }
}
