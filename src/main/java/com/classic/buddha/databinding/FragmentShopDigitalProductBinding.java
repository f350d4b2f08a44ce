/*
 * Gives typed access to the two views of the fragment_shop_digital_product layout, a RecyclerView
 * and a SmartRefreshLayout, and offers static factories that produce an instance either by
 * inflating that layout or by wrapping a view that is already inflated. Each short overload
 * supplies DataBindingUtil's default component and delegates to its longer twin, which passes the
 * layout id to ViewDataBinding; the subclass it creates fills the fields through the protected
 * constructor.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentShopDigitalProductBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Subclasses call this after locating each view in the inflated tree; the local field count is
   * handed to the base class, which sizes its table of observed fields from it.
   */
  protected FragmentShopDigitalProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvProduct, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProduct = rvProduct;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentShopDigitalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopDigitalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the caller adds the view later.
    return ViewDataBinding.<FragmentShopDigitalProductBinding>inflateInternal(inflater, R.layout.fragment_shop_digital_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopDigitalProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopDigitalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached view, so layout attributes on the layout's root
    // element that need a parent are not applied by the inflater.
    return ViewDataBinding.<FragmentShopDigitalProductBinding>inflateInternal(inflater, R.layout.fragment_shop_digital_product, null, false, component);
  }

  public static FragmentShopDigitalProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopDigitalProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns ViewDataBinding, so the cast narrows it to this layout's type.
    return (FragmentShopDigitalProductBinding)bind(component, view, R.layout.fragment_shop_digital_product);
  }
}
