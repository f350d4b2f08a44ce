/*
 * Declares typed handles for the verification tip screen: a begin button, an image, an included
 * header binding and three tip TextViews. Static factory methods create an instance. The inflate
 * overloads build R.layout.activity_verify_tip, and the bind overloads wrap an existing root.
 * Overloads without a component use DataBindingUtil.getDefaultComponent and delegate to the
 * deprecated variants. A subclass supplies the concrete views through the protected constructor.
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

public abstract class ActivityVerifyTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBegin;

  @NonNull
  public final ImageView ivCase;

  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final TextView tvVerifyTip1;

  @NonNull
  public final TextView tvVerifyTip2;

  @NonNull
  public final TextView tvVerifyTip3;

  /**
   * The six handles are final and set once here. _localFieldCount is passed on so the base class
   * reserves that many observed slots.
   */
  protected ActivityVerifyTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBegin, ImageView ivCase, LayoutHeaderTitleTopBinding layoutTitle,
      TextView tvVerifyTip1, TextView tvVerifyTip2, TextView tvVerifyTip3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBegin = btnBegin;
    this.ivCase = ivCase;
    this.layoutTitle = layoutTitle;
    this.tvVerifyTip1 = tvVerifyTip1;
    this.tvVerifyTip2 = tvVerifyTip2;
    this.tvVerifyTip3 = tvVerifyTip3;
  }

  @NonNull
  public static ActivityVerifyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyTipBinding>inflateInternal(inflater, R.layout.activity_verify_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root carries no container layout parameters.
    return ViewDataBinding.<ActivityVerifyTipBinding>inflateInternal(inflater, R.layout.activity_verify_tip, null, false, component);
  }

  @NonNull
  public static ActivityVerifyTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_verify_tip.
    return (ActivityVerifyTipBinding)bind(component, view, R.layout.activity_verify_tip);
  }
}
