/*
 * Gives typed access to a CheckBox, an ImageView and three TextViews in the
 * item_product_shopping_car layout. The static inflate overloads build a fresh view tree, and bind
 * wraps a view that was already inflated. Overloads without a component substitute
 * DataBindingUtil's default component and delegate to the overloads that take one. Those pass the
 * layout id to ViewDataBinding, which constructs the concrete binding. That binding's call to the
 * protected constructor is the only place the five final fields are set.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class ItemProductShoppingCarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductDec;

  @NonNull
  public final TextView tvProductName;

  /**
   * The three trailing TextView parameters share a type, so the compiler accepts them in any
   * order. They must arrive as tvPrice, tvProductDec and tvProductName to reach the matching
   * fields.
   */
  protected ItemProductShoppingCarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbCheck, ImageView ivProduct, TextView tvPrice,
      TextView tvProductDec, TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.ivProduct = ivProduct;
    this.tvPrice = tvPrice;
    this.tvProductDec = tvProductDec;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static ItemProductShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the four-argument form, so both paths
    // produce the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root. If it is false, root only
    // supplies layout params and may be null.
    return ViewDataBinding.<ItemProductShoppingCarBinding>inflateInternal(inflater, R.layout.item_product_shopping_car, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no parent layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<ItemProductShoppingCarBinding>inflateInternal(inflater, R.layout.item_product_shopping_car, null, false, component);
  }

  public static ItemProductShoppingCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductShoppingCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_product_shopping_car, since ViewDataBinding
    // selects the binding class by that layout id.
    return (ItemProductShoppingCarBinding)bind(component, view, R.layout.item_product_shopping_car);
  }
}
