/*
 * Connects UICourseWordDialog's recycler-view field to the view with id mRecyclerView inside the
 * given source view, and clears that link again on unbind.
 */
package com.classic.buddha.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UICourseWordDialog_ViewBinding implements Unbinder {
  private UICourseWordDialog target;

  public UICourseWordDialog_ViewBinding(UICourseWordDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UICourseWordDialog target = this.target;
    // A second unbind on the same instance throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
