/*
 * Gives typed access to the four views of the item_shop_product layout: one ImageView and three
 * TextViews, held in public final fields. Callers get an instance in one of two ways. The inflate
 * overloads build a new hierarchy, and the bind overloads wrap a root view that was already
 * inflated. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent()
 * and call their longer counterparts, which pass R.layout.item_shop_product to ViewDataBinding.
 * The class is abstract, so a concrete subclass supplies the views through the protected
 * constructor.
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

public abstract class ItemShopProductBinding extends ViewDataBinding {
  public final ImageView ivProduct;

  public final TextView tvProductDec;

  public final TextView tvProductName;

  public final TextView tvProductPrice;

  /**
   * Stores views already located in the inflated hierarchy in final fields, so each reference is
   * fixed for the binding's lifetime; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemShopProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProduct, TextView tvProductDec, TextView tvProductName,
      TextView tvProductPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
    this.tvProductDec = tvProductDec;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  /**
   * If root is given and attachToRoot is false, LayoutInflater uses root only for layout
   * parameters and does not add the view; if attachToRoot is true, the inflated item is also added
   * to root.
   */
  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopProductBinding>inflateInternal(inflater, R.layout.item_shop_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShopProductBinding>inflateInternal(inflater, R.layout.item_shop_product, null, false, component);
  }

  /**
   * The view must be the root of an item_shop_product hierarchy, because the lookup is keyed on
   * that layout id.
   */
  public static ItemShopProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemShopProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShopProductBinding)bind(component, view, R.layout.item_shop_product);
  }
}
