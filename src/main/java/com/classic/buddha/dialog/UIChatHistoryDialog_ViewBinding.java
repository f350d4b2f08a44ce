/*
 * Connects UIChatHistoryDialog's two view fields to views under a given layout root, then clears
 * them again. The constructor looks up each id in source and casts the view to the field's type,
 * failing if the view is absent. unbind nulls the fields and may run only once.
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

public class UIChatHistoryDialog_ViewBinding implements Unbinder {
  private UIChatHistoryDialog target;

  @UiThread
  public UIChatHistoryDialog_ViewBinding(UIChatHistoryDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_my_center = Utils.findRequiredViewAsType(source, R.id.tv_my_center, "field 'tv_my_center'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIChatHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_my_center = null;
  }
}
