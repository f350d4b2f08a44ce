/*
 * Connects UIFormationPopDialog's views to their layout ids under the source view, including the
 * close area as a RelativeLayout and the word grid, and resets those fields on unbind.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIFormationPopDialog_ViewBinding implements Unbinder {
  private UIFormationPopDialog target;

  public UIFormationPopDialog_ViewBinding(UIFormationPopDialog target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_name4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tv_name4'", TextView.class);
    target.iv_formation = Utils.findRequiredViewAsType(source, R.id.iv_formation, "field 'iv_formation'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", RelativeLayout.class);
    // The field wordRecyclerView is bound to the id mWordRecyclerView; the field name and the id
    // differ, so renaming either one must keep this pairing.
    target.wordRecyclerView = Utils.findRequiredViewAsType(source, R.id.mWordRecyclerView, "field 'wordRecyclerView'", RecyclerView.class);
    target.tvWordFormation = Utils.findRequiredViewAsType(source, R.id.tvWordFormation, "field 'tvWordFormation'", TextView.class);
  }

  @Override
  public void unbind() {
    UIFormationPopDialog target = this.target;
    // After the first unbind, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.tv_name = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.tv_name4 = null;
    target.iv_formation = null;
    target.iv_delete = null;
    target.wordRecyclerView = null;
    target.tvWordFormation = null;
  }
}
