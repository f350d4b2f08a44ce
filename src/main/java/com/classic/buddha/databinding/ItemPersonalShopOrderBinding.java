/*
 * Holds two TextViews from the item_personal_shop_order layout and provides static creation paths
 * for them. The inflate overloads build a new view tree, and the bind overloads wrap an existing
 * one. Each overload without a component fills in DataBindingUtil's default component and calls
 * its component-taking counterpart. That counterpart hands the layout id to ViewDataBinding, which
 * creates the concrete binding, and the binding's constructor receives the two views.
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

public abstract class ItemPersonalShopOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Both parameters are TextViews, so swapping them would compile but put the time and user name
   * views in each other's fields.
   */
  protected ItemPersonalShopOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemPersonalShopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument form with the default component, which keeps callers from
    // depending on the component type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalShopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root, with attachToRoot
    // deciding whether the root is added to root.
    return ViewDataBinding.<ItemPersonalShopOrderBinding>inflateInternal(inflater, R.layout.item_personal_shop_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalShopOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalShopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<ItemPersonalShopOrderBinding>inflateInternal(inflater, R.layout.item_personal_shop_order, null, false, component);
  }

  public static ItemPersonalShopOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonalShopOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_personal_shop_order, since
    // ViewDataBinding picks the binding class by that layout id.
    return (ItemPersonalShopOrderBinding)bind(component, view, R.layout.item_personal_shop_order);
  }
}
