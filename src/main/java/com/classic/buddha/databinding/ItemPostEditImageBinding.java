/*
 * Exposes two ImageViews from the item_post_edit_image layout as final fields, with static
 * factories that inflate the layout or attach to an already inflated view. The factories without a
 * component look up DataBindingUtil's default component and forward to the ones that take it.
 * Those call into ViewDataBinding with the layout id, and the resulting subclass passes both views
 * into the protected constructor.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class ItemPostEditImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEditImage;

  @NonNull
  public final ImageView ivRemove;

  /**
   * Both views are ImageViews, so the order of ivEditImage and ivRemove must match the field
   * order, or each field would hold the other's view.
   */
  protected ItemPostEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEditImage, ImageView ivRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEditImage = ivEditImage;
    this.ivRemove = ivRemove;
  }

  @NonNull
  public static ItemPostEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root. If it is false, root only
    // supplies layout params and may be null.
    return ViewDataBinding.<ItemPostEditImageBinding>inflateInternal(inflater, R.layout.item_post_edit_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attaching is false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ItemPostEditImageBinding>inflateInternal(inflater, R.layout.item_post_edit_image, null, false, component);
  }

  public static ItemPostEditImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostEditImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding finds or creates for item_post_edit_image. The view
    // must come from that layout for the cast to fit.
    return (ItemPostEditImageBinding)bind(component, view, R.layout.item_post_edit_image);
  }
}
