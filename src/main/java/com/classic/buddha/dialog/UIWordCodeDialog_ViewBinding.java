/*
 * Assigns the word code dialog's two buttons, its code display and its two lists from a source
 * view, and clears all five in a single allowed unbind.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

/**
 * Binds the dialog's @BindView fields by id and clears them again on unbind.
 */
public class UIWordCodeDialog_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private UIWordCodeDialog target;

  public UIWordCodeDialog_ViewBinding(UIWordCodeDialog target, View source) {
    this.target = target;

    // Each of the five lookups is required and typed, so a missing id or a wrong view class throws
    // before the dialog uses any field.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.tvCodeShow = Utils.findRequiredViewAsType(source, R.id.tvCodeShow, "field 'tvCodeShow'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLearnRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLearnRecyclerView, "field 'mLearnRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UIWordCodeDialog target = this.target;
    // Throws on a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so none of the views stay referenced through the dialog.
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvCodeShow = null;
    target.mRecyclerView = null;
    target.mLearnRecyclerView = null;
  }
}
