/*
 * Exposes one ImageView and two TextViews from the item_product_recoment layout as final fields,
 * and offers static factories to inflate the layout or bind to an existing view of it. Each
 * factory without a component fetches DataBindingUtil's default component and calls the overload
 * that accepts one. Those overloads call into ViewDataBinding with R.layout.item_product_recoment,
 * and the concrete binding it creates passes the three views to the protected constructor.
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

public abstract class ItemProductRecomentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  /**
   * tvPrice and tvProductName are both TextViews, so swapping their arguments would compile but
   * show prices and names in each other's places.
   */
  protected ItemProductRecomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProduct, TextView tvPrice, TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static ItemProductRecomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductRecomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true, and otherwise only
    // borrows root's layout params. It returns the binding for the new root.
    return ViewDataBinding.<ItemProductRecomentBinding>inflateInternal(inflater, R.layout.item_product_recoment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductRecomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductRecomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller must place the returned root.
    return ViewDataBinding.<ItemProductRecomentBinding>inflateInternal(inflater, R.layout.item_product_recoment, null, false, component);
  }

  public static ItemProductRecomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductRecomentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding from the layout id, and the cast requires the view to
    // come from item_product_recoment.
    return (ItemProductRecomentBinding)bind(component, view, R.layout.item_product_recoment);
  }
}
