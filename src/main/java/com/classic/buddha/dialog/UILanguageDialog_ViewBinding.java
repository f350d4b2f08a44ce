/*
 * Looks up the language dialog's list and two text views in a source view, and unbind, allowed
 * once, nulls them.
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
public class UILanguageDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind.
   */
  private UILanguageDialog target;

  public UILanguageDialog_ViewBinding(UILanguageDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws rather than
    // leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.tvChangeLanguage, "field 'tvChangeLanguage'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    UILanguageDialog target = this.target;
    // Refuses a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the RecyclerView reference also drops whatever it still refers to.
    target.recyclerView = null;
    target.tvChangeLanguage = null;
    target.tv_cancel = null;
  }
}
