/*
 * Holds typed, non-null references to the views of the real-name authentication layout and offers
 * the static entry points that produce them. The inflate overloads build a fresh hierarchy from
 * R.layout.activity_real_name_auth, while bind wraps a view that already holds that layout. Both
 * paths end in the base ViewDataBinding helpers, which create the concrete subclass; that subclass
 * locates the views and passes them to the protected constructor. The included title header is
 * exposed as its own nested binding, layoutTitle, rather than as a plain view.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class ActivityRealNameAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBegin;

  @NonNull
  public final FrameLayout flGuohui;

  @NonNull
  public final FrameLayout flPerson;

  @NonNull
  public final ImageView ivGuohui;

  @NonNull
  public final ImageView ivPerson;

  /**
   * Binding of the included header layout rather than a View; the header's own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final TextView tvCardIconTips;

  @NonNull
  public final TextView tvCardPersonTips;

  @NonNull
  public final TextView tvRealNameTips;

  @NonNull
  public final TextView tvRealNameTitle;

  /**
   * Subclasses pass in the views they have already located; each argument is stored unchanged in
   * the final field of the same name, so these references are fixed for the life of the binding.
   */
  protected ActivityRealNameAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBegin, FrameLayout flGuohui, FrameLayout flPerson, ImageView ivGuohui,
      ImageView ivPerson, LayoutHeaderTitleTopBinding layoutTitle, TextView tvCardIconTips,
      TextView tvCardPersonTips, TextView tvRealNameTips, TextView tvRealNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBegin = btnBegin;
    this.flGuohui = flGuohui;
    this.flPerson = flPerson;
    this.ivGuohui = ivGuohui;
    this.ivPerson = ivPerson;
    this.layoutTitle = layoutTitle;
    this.tvCardIconTips = tvCardIconTips;
    this.tvCardPersonTips = tvCardPersonTips;
    this.tvRealNameTips = tvRealNameTips;
    this.tvRealNameTitle = tvRealNameTitle;
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<ActivityRealNameAuthBinding>inflateInternal(inflater, R.layout.activity_real_name_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ActivityRealNameAuthBinding>inflateInternal(inflater, R.layout.activity_real_name_auth, null, false, component);
  }

  public static ActivityRealNameAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already hold activity_real_name_auth, because the base result is cast straight
    // to this type.
    return (ActivityRealNameAuthBinding)bind(component, view, R.layout.activity_real_name_auth);
  }
}
