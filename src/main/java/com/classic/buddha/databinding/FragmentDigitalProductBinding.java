/*
 * Gives typed access to the product list and its pull-to-refresh container in the
 * fragment_digital_product layout. A binding is built either by inflating that layout or by
 * binding a view already inflated from it. Overloads without a component look up DataBindingUtil's
 * default component and delegate, so inflation and binding each reach a single library call keyed
 * by the layout id.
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

public abstract class FragmentDigitalProductBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Both views arrive already resolved from the inflated hierarchy, so the final fields are set
   * once here and never reassigned.
   */
  protected FragmentDigitalProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvProduct, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProduct = rvProduct;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentDigitalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDigitalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDigitalProductBinding>inflateInternal(inflater, R.layout.fragment_digital_product, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FragmentDigitalProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDigitalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDigitalProductBinding>inflateInternal(inflater, R.layout.fragment_digital_product, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere; the view has to be the root of
   * fragment_digital_product.
   */
  public static FragmentDigitalProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigitalProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDigitalProductBinding)bind(component, view, R.layout.fragment_digital_product);
  }
}
