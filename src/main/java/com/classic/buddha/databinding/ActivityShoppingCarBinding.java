/*
 * Holds final references to the views of layout activity_shopping_car: the header binding, two
 * LinearLayouts, a CheckBox, a RecyclerView, a SmartRefreshLayout and three TextViews. The inflate
 * and bind overloads all resolve to that one layout id, and those without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The fields are set only through the protected
 * constructor, which ActivityShoppingCarBindingImpl calls after locating each view.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityShoppingCarBinding extends ViewDataBinding {
  /**
   * Nested binding for the included header, so the header's views are reached through it rather
   * than directly.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final CheckBox mCheckAll;

  @NonNull
  public final LinearLayout mlinearAllPrice;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvAllCartNum;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvPayAll;

  /**
   * Stores the nine references. Each one comes from the slot array a subclass builds, so nothing
   * is looked up here.
   */
  protected ActivityShoppingCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderTitleTopBinding layoutTitle, LinearLayout llBottom, CheckBox mCheckAll,
      LinearLayout mlinearAllPrice, RecyclerView rvProduct, SmartRefreshLayout srlRefresh,
      TextView tvAllCartNum, TextView tvAllPrice, TextView tvPayAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llBottom = llBottom;
    this.mCheckAll = mCheckAll;
    this.mlinearAllPrice = mlinearAllPrice;
    this.rvProduct = rvProduct;
    this.srlRefresh = srlRefresh;
    this.tvAllCartNum = tvAllCartNum;
    this.tvAllPrice = tvAllPrice;
    this.tvPayAll = tvPayAll;
  }

  /**
   * With attachToRoot true, the inflated hierarchy is added to root; with false, root only lends
   * layout parameters.
   */
  @NonNull
  public static ActivityShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShoppingCarBinding>inflateInternal(inflater, R.layout.activity_shopping_car, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attach; this is the path taken by the single-argument
   * inflate.
   */
  @Deprecated
  @NonNull
  public static ActivityShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShoppingCarBinding>inflateInternal(inflater, R.layout.activity_shopping_car, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_shopping_car. The result is cast, so a view
   * whose layout maps to another binding class fails here.
   */
  public static ActivityShoppingCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShoppingCarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShoppingCarBinding)bind(component, view, R.layout.activity_shopping_car);
  }
}
