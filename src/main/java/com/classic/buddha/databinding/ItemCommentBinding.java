/*
 * Presents seven views of the item_comment layout as final fields, two ImageViews and five
 * TextViews, and builds instances through static factories that inflate item_comment or bind an
 * existing view. The short factories insert DataBindingUtil's default component and call the
 * deprecated forms, which hand R.layout.item_comment to ViewDataBinding so that its subclass for
 * this layout fills the fields through the protected constructor.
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

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommentLike;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvCommentLikeCount;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow the alphabetical field order, and because five share the TextView type a
   * subclass must pass views in exactly this order.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCommentLike, ImageView ivHead, TextView tvCommentLikeCount, TextView tvCountry,
      TextView tvDelete, TextView tvMsg, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentLike = ivCommentLike;
    this.ivHead = ivHead;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCountry = tvCountry;
    this.tvDelete = tvDelete;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated row is not added to root, which only lends its
    // layout parameters.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a parentless view, so root-element layout attributes that depend on a parent are
    // dropped.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowing cast of the base binding type returned for R.layout.item_comment.
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
