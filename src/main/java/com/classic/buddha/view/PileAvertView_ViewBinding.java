/*
 * Finds the required view with id pile_view in the source and stores it in pileView as a PileView;
 * the one-argument constructor uses the target itself as the source. unbind clears that field, and
 * a second call throws IllegalStateException.
 */
package com.classic.buddha.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class PileAvertView_ViewBinding implements Unbinder {
  private PileAvertView target;

  public PileAvertView_ViewBinding(PileAvertView target) {
    this(target, target);
  }

  public PileAvertView_ViewBinding(PileAvertView target, View source) {
    this.target = target;

    target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
  }

  @Override
  public void unbind() {
    PileAvertView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pileView = null;
  }
}
