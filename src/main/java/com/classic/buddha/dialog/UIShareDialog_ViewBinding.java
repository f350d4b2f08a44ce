/*
 * Stores UIShareDialog's two icon views, found by id in the inflated layout with a type check
 * each, and clears them in unbind. Construction fails at once on a missing id or a wrong type, and
 * unbind throws if called twice.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIShareDialog_ViewBinding implements Unbinder {
  private UIShareDialog target;

  @UiThread
  public UIShareDialog_ViewBinding(UIShareDialog target, View source) {
    this.target = target;

    target.ic_login_twitter = Utils.findRequiredViewAsType(source, R.id.ic_login_twitter, "field 'ic_login_twitter'", ImageView.class);
    target.ic_login_facebook = Utils.findRequiredViewAsType(source, R.id.ic_login_facebook, "field 'ic_login_facebook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.ic_login_twitter = null;
    target.ic_login_facebook = null;
  }
}
