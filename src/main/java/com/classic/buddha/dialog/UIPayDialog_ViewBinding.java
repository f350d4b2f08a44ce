/*
 * Stores the seven views of UIPayDialog, found by id in the inflated layout, in the dialog's
 * fields, checking the type of each, and nulls them all in unbind. A missing view or a wrong type
 * fails during construction rather than at first use. unbind is allowed once; a second call
 * throws.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIPayDialog_ViewBinding implements Unbinder {
  private UIPayDialog target;

  @UiThread
  public UIPayDialog_ViewBinding(UIPayDialog target, View source) {
    this.target = target;

    target.ll_google_pay = Utils.findRequiredViewAsType(source, R.id.ll_google_pay, "field 'll_google_pay'", LinearLayout.class);
    // This id is checked against LinearLayout, the field's declared type, so the layout must
    // supply a LinearLayout here.
    target.tv_stripe_pay = Utils.findRequiredViewAsType(source, R.id.tv_stripe_pay, "field 'tv_stripe_pay'", LinearLayout.class);
    // view_line is taken as a plain View, so any view type at this id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvPayStripe = Utils.findRequiredViewAsType(source, R.id.tvPayStripe, "field 'tvPayStripe'", TextView.class);
    target.tvPayGoogle = Utils.findRequiredViewAsType(source, R.id.tvPayGoogle, "field 'tvPayGoogle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check instead of nulling fields
    // twice.
    this.target = null;

    target.ll_google_pay = null;
    target.tv_stripe_pay = null;
    target.view_line = null;
    target.tv_cancel = null;
    target.tvPayType = null;
    target.tvPayStripe = null;
    target.tvPayGoogle = null;
  }
}
