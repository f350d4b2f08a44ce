/*
 * Wraps the five views of the item_video layout, two ImageViews and three TextViews, in public
 * final fields. The inflate overloads build a fresh hierarchy from R.layout.item_video, and the
 * bind overloads attach to one inflated elsewhere. Overloads lacking a component argument read
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it, which call into
 * ViewDataBinding.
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

public abstract class ItemVideoBinding extends ViewDataBinding {
  public final ImageView ivHead;

  public final ImageView ivVideoCover;

  public final TextView tvLocation;

  public final TextView tvTitle;

  public final TextView tvUserName;

  /**
   * Stores the views that a concrete subclass has located. The argument order must match the field
   * each view belongs to: the three TextView parameters share one type, so a swap would compile
   * but bind the wrong view.
   */
  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivVideoCover, TextView tvLocation, TextView tvTitle,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivVideoCover = ivVideoCover;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToRoot true, the inflated root is also added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  /**
   * Use this when the hierarchy already exists; the view must be the root of an item_video layout.
   */
  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
