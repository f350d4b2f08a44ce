/*
 * Gives typed access to four views of the item_interest_post layout, a QMUIRadiusImageView and
 * three TextViews, and builds instances through static factories that either inflate that layout
 * or bind an existing view. The short forms supply DataBindingUtil's default component and call
 * the long forms, which pass R.layout.item_interest_post to ViewDataBinding; the subclass it
 * creates fills the fields through the protected constructor.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemInterestPostBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivImage;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvPostTitle;

  /**
   * The three TextViews share a type, so a subclass must pass them in exactly this order or each
   * field would hold the wrong view.
   */
  protected ItemInterestPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivImage, TextView tvAuthor, TextView tvPostTime, TextView tvPostTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvAuthor = tvAuthor;
    this.tvPostTime = tvPostTime;
    this.tvPostTitle = tvPostTitle;
  }

  @NonNull
  public static ItemInterestPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInterestPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the new view to root only if attachToRoot is true; otherwise root just supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ItemInterestPostBinding>inflateInternal(inflater, R.layout.item_interest_post, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterestPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInterestPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the view is returned unattached.
    return ViewDataBinding.<ItemInterestPostBinding>inflateInternal(inflater, R.layout.item_interest_post, null, false, component);
  }

  public static ItemInterestPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterestPostBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding returned for this layout id to the specific type.
    return (ItemInterestPostBinding)bind(component, view, R.layout.item_interest_post);
  }
}
