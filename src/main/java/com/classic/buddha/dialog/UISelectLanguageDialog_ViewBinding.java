/*
 * Stores UISelectLanguageDialog's list view and close icon, found by id in the inflated layout
 * with a type check each, and clears them in unbind. A missing id or a wrong type fails at once.
 * unbind runs once only; a second call throws.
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

public class UISelectLanguageDialog_ViewBinding implements Unbinder {
  private UISelectLanguageDialog target;

  @UiThread
  public UISelectLanguageDialog_ViewBinding(UISelectLanguageDialog target, View source) {
    this.target = target;

    // The recyclerView id fills the field named mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.icClose, "field 'icClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UISelectLanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check.
    this.target = null;

    target.mRecyclerView = null;
    target.icClose = null;
  }
}
