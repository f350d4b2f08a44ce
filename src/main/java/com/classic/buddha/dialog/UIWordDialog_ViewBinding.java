/*
 * Butter Knife binding for the word popup. The constructor looks up each of the twelve annotated
 * views in the inflated layout by id and type and assigns it to the dialog's field. unbind clears
 * the same twelve fields. Both lists must stay in step with the @BindView fields and the
 * pop_word_show layout. A view added to the layout but not here is never assigned, and an id
 * listed here but absent from the layout fails the lookup.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIWordDialog_ViewBinding implements Unbinder {
  private UIWordDialog target;

  /**
   * Lookups run in field order; the first missing id or mismatched type throws, leaving the later
   * fields unassigned.
   */
  public UIWordDialog_ViewBinding(UIWordDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.mRelative, "field 'mRelative'", LinearLayout.class);
    target.mTranstionRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTranstionRecyclerView, "field 'mTranstionRecyclerView'", RecyclerView.class);
    target.mReboundScrollView = Utils.findRequiredViewAsType(source, R.id.mReboundScrollView, "field 'mReboundScrollView'", NestedScrollView.class);
    target.mLineImage = Utils.findRequiredViewAsType(source, R.id.mLineImage, "field 'mLineImage'", ImageView.class);
    target.tv_wordTranslation = Utils.findRequiredViewAsType(source, R.id.tv_wordTranslation, "field 'tv_wordTranslation'", TextView.class);
    target.iv_wordTranslation = Utils.findRequiredViewAsType(source, R.id.iv_wordTranslation, "field 'iv_wordTranslation'", ImageView.class);
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.mRelativeTranslation = Utils.findRequiredViewAsType(source, R.id.mRelativeTranslation, "field 'mRelativeTranslation'", RelativeLayout.class);
    target.mRelativeWord = Utils.findRequiredViewAsType(source, R.id.mRelativeWord, "field 'mRelativeWord'", RelativeLayout.class);
    target.iv_word = Utils.findRequiredViewAsType(source, R.id.iv_word, "field 'iv_word'", ImageView.class);
    target.mRelativeImage = Utils.findRequiredViewAsType(source, R.id.mRelativeImage, "field 'mRelativeImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UIWordDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference drops the dialog's hold on the views once the layout is released.
    target.iv_close = null;
    target.mRelative = null;
    target.mTranstionRecyclerView = null;
    target.mReboundScrollView = null;
    target.mLineImage = null;
    target.tv_wordTranslation = null;
    target.iv_wordTranslation = null;
    target.tv_word = null;
    target.mRelativeTranslation = null;
    target.mRelativeWord = null;
    target.iv_word = null;
    target.mRelativeImage = null;
  }
}
