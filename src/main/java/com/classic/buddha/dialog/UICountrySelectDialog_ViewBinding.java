/*
 * Looks up UICountrySelectDialog's seven views under a layout root and assigns them to its fields:
 * the title and current-pick text views, the confirm text view and four recycler views. Every
 * lookup is required, so the layout must contain all seven ids with matching view types, or
 * construction throws.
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

public class UICountrySelectDialog_ViewBinding implements Unbinder {
  private UICountrySelectDialog target;

  @UiThread
  public UICountrySelectDialog_ViewBinding(UICountrySelectDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.icClose, "field 'icClose'", TextView.class);
    target.mHonsDetailView = Utils.findRequiredViewAsType(source, R.id.mHonsDetailView, "field 'mHonsDetailView'", RecyclerView.class);
    target.mCountryView = Utils.findRequiredViewAsType(source, R.id.mCountryView, "field 'mCountryView'", RecyclerView.class);
    target.mProvincesView = Utils.findRequiredViewAsType(source, R.id.mProvincesView, "field 'mProvincesView'", RecyclerView.class);
    target.mCitysView = Utils.findRequiredViewAsType(source, R.id.mCitysView, "field 'mCitysView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind copies target into a local, then clears the field so that a second call throws
    // IllegalStateException. It then nulls all seven fields so the dialog no longer points at the
    // views.
    UICountrySelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCountry = null;
    target.icClose = null;
    target.mHonsDetailView = null;
    target.mCountryView = null;
    target.mProvincesView = null;
    target.mCitysView = null;
  }
}
