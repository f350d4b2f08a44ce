/*
 * Holds the five views of layout_header_title_top, two ImageViews and three TextViews, in public
 * final fields. The inflate overloads create the header from R.layout.layout_header_title_top,
 * while the bind overloads attach to a header hierarchy inflated by other code. Forms without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the forms that take one,
 * which call ViewDataBinding. The class is abstract, so callers obtain instances only through
 * those static methods.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class LayoutHeaderTitleTopBinding extends ViewDataBinding {
  public final ImageView ivHeadBack;

  public final ImageView ivHeadRightImage;

  public final TextView tvHeadRight;

  public final TextView tvHeadTitle;

  public final TextView tvLeftTitle;

  /**
   * Three TextView parameters share one type, so a swapped argument would compile and silently
   * point a field at the wrong view; keep this order consistent with any subclass.
   */
  protected LayoutHeaderTitleTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeadBack, ImageView ivHeadRightImage, TextView tvHeadRight, TextView tvHeadTitle,
      TextView tvLeftTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadBack = ivHeadBack;
    this.ivHeadRightImage = ivHeadRightImage;
    this.tvHeadRight = tvHeadRight;
    this.tvHeadTitle = tvHeadTitle;
    this.tvLeftTitle = tvLeftTitle;
  }

  @NonNull
  public static LayoutHeaderTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutHeaderTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderTitleTopBinding>inflateInternal(inflater, R.layout.layout_header_title_top, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static LayoutHeaderTitleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutHeaderTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderTitleTopBinding>inflateInternal(inflater, R.layout.layout_header_title_top, null, false, component);
  }

  /**
   * The view passed must be the root of a layout_header_title_top hierarchy, because the lookup is
   * keyed on that layout id.
   */
  public static LayoutHeaderTitleTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutHeaderTitleTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHeaderTitleTopBinding)bind(component, view, R.layout.layout_header_title_top);
  }
}
