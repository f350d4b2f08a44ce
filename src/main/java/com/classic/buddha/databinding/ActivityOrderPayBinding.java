/*
 * Abstract binding for the order-pay layout. Nine final fields hold the two EditText inputs, the
 * product RecyclerView, five TextViews and the included header binding, each set once by the
 * constructor. The static inflate and bind overloads fill in the default DataBindingComponent when
 * none is given and pass R.layout.activity_order_pay to the library's inflateInternal or bind.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;

public abstract class ActivityOrderPayBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMark;

  /**
   * This is a binding, not a View; ActivityOrderPayBindingImpl forwards invalidation and lifecycle
   * calls to it.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLabelTotalPrice;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvPayAll;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Parameter order is alphabetical by field name. For example, ActivityOrderPayBindingImpl passes
   * slot 4 as etEmail and slot 9 as tvPayAll.
   */
  protected ActivityOrderPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etMark, LayoutHeaderTitleTopBinding layoutTitle,
      RecyclerView rvProduct, TextView tvEmail, TextView tvLabelTotalPrice, TextView tvMark,
      TextView tvPayAll, TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etMark = etMark;
    this.layoutTitle = layoutTitle;
    this.rvProduct = rvProduct;
    this.tvEmail = tvEmail;
    this.tvLabelTotalPrice = tvLabelTotalPrice;
    this.tvMark = tvMark;
    this.tvPayAll = tvPayAll;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument call with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityOrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, null, false, component);
  }

  @NonNull
  public static ActivityOrderPayBinding bind(@NonNull View view) {
    // Wraps an already inflated view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderPayBinding)bind(component, view, R.layout.activity_order_pay);
  }
}
