/*
 * Holds final references to the views of activity_verify_success: a button, an image view, two
 * text views and the included header's binding. The inflate and bind overloads all resolve to that
 * layout id, and those without a component use DataBindingUtil.getDefaultComponent(). Views reach
 * the fields only through the protected constructor, which a subclass calls after it has located
 * them.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class ActivityVerifySuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBegin;

  @NonNull
  public final ImageView ivState;

  /**
   * A binding rather than a View: the header's views are reached through it.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final TextView tvVerifyTips;

  @NonNull
  public final TextView tvVerifyTitle;

  /**
   * Each reference is stored once. _localFieldCount goes to ViewDataBinding, which uses it to size
   * its observed-field slots.
   */
  protected ActivityVerifySuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBegin, ImageView ivState,
      LayoutHeaderTitleTopBinding layoutTitle, TextView tvVerifyTips, TextView tvVerifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBegin = btnBegin;
    this.ivState = ivState;
    this.layoutTitle = layoutTitle;
    this.tvVerifyTips = tvVerifyTips;
    this.tvVerifyTitle = tvVerifyTitle;
  }

  /**
   * When attachToRoot is false, the result is not added to root, which still provides layout
   * parameters.
   */
  @NonNull
  public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifySuccessBinding>inflateInternal(inflater, R.layout.activity_verify_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and no attach; this is the path used by the one-argument inflate.
   */
  @Deprecated
  @NonNull
  public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifySuccessBinding>inflateInternal(inflater, R.layout.activity_verify_success, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout. The cast throws if the view's layout maps to
   * a different binding class.
   */
  public static ActivityVerifySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVerifySuccessBinding)bind(component, view, R.layout.activity_verify_success);
  }
}
