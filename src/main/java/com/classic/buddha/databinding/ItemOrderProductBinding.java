/*
 * Gives typed access to one ImageView and three TextViews in the item_order_product layout.
 * Instances come either from the inflate overloads, which build the view tree, or from bind, which
 * wraps a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil's default component to their counterparts. Those counterparts call into
 * ViewDataBinding with the layout id. The fields are final and are set only by the protected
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

public abstract class ItemOrderProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductDec;

  @NonNull
  public final TextView tvProductName;

  /**
   * Three of the parameters share the type TextView, so passing them in the wrong order would
   * compile but attach the wrong views to tvPrice, tvProductDec and tvProductName.
   */
  protected ItemOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProduct, TextView tvPrice, TextView tvProductDec, TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
    this.tvPrice = tvPrice;
    this.tvProductDec = tvProductDec;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_order_product and returns the binding attached to its root.
    // The type argument fixes the return type.
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the new root has no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, null, false, component);
  }

  public static ItemOrderProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_order_product for this cast to match the binding that
    // ViewDataBinding returns.
    return (ItemOrderProductBinding)bind(component, view, R.layout.item_order_product);
  }
}
