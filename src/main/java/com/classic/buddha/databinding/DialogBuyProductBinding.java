/*
 * Holds typed handles to the buy-product dialog's views: seven TextViews and four ImageViews, with
 * no included bindings. Static inflate methods build R.layout.dialog_buy_product, and bind methods
 * wrap an already inflated root. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated ones. A subclass fills the
 * final fields through the protected constructor. btnAddShoppingCar and btnBuy are typed as
 * TextView, not Button, so code that uses them as buttons only gets TextView methods.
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

public abstract class DialogBuyProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddShoppingCar;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvCurNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSpecification;

  /**
   * Each of the eleven handles is final and assigned once here. The parameters are in alphabetical
   * field order, which a subclass must follow when it passes casts.
   */
  protected DialogBuyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddShoppingCar, TextView btnBuy, ImageView ivAdd, ImageView ivClose,
      ImageView ivJian, ImageView ivProduct, TextView tvCurNum, TextView tvNum, TextView tvPrice,
      TextView tvProductName, TextView tvProductSpecification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddShoppingCar = btnAddShoppingCar;
    this.btnBuy = btnBuy;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivJian = ivJian;
    this.ivProduct = ivProduct;
    this.tvCurNum = tvCurNum;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductSpecification = tvProductSpecification;
  }

  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the dialog tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyProductBinding>inflateInternal(inflater, R.layout.dialog_buy_product, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters. This suits
    // handing the view to a dialog afterwards.
    return ViewDataBinding.<DialogBuyProductBinding>inflateInternal(inflater, R.layout.dialog_buy_product, null, false, component);
  }

  @NonNull
  public static DialogBuyProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of dialog_buy_product, so the binding created for that
    // layout id matches the cast.
    return (DialogBuyProductBinding)bind(component, view, R.layout.dialog_buy_product);
  }
}
