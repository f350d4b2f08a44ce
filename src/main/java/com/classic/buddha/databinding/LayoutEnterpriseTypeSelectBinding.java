/*
 * Gives typed access to the TextView and RelativeLayout of layout_enterprise_type_select. Four
 * inflate overloads and two bind overloads lead to ViewDataBinding. Inflating creates the views
 * from R.layout.layout_enterprise_type_select, while binding wraps views that already exist. Each
 * overload without a component argument supplies DataBindingUtil's default component. The field
 * names match LayoutAskEnterpriseSelectBinding, but the layout id each class passes is different.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class LayoutEnterpriseTypeSelectBinding extends ViewDataBinding {
  public final TextView expandableChildTextview;

  public final RelativeLayout mReleateSelect;

  /**
   * Both views must already be located in the inflated hierarchy; the fields are final, so they
   * cannot be replaced after construction.
   */
  protected LayoutEnterpriseTypeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView expandableChildTextview, RelativeLayout mReleateSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableChildTextview = expandableChildTextview;
    this.mReleateSelect = mReleateSelect;
  }

  /**
   * When root is given and attachToRoot is false, root contributes layout parameters only; when
   * attachToRoot is true, the inflated view is also added to root.
   */
  @NonNull
  public static LayoutEnterpriseTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEnterpriseTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEnterpriseTypeSelectBinding>inflateInternal(inflater, R.layout.layout_enterprise_type_select, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEnterpriseTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEnterpriseTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEnterpriseTypeSelectBinding>inflateInternal(inflater, R.layout.layout_enterprise_type_select, null, false, component);
  }

  public static LayoutEnterpriseTypeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutEnterpriseTypeSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the layout_enterprise_type_select id with the given component, then
    // casts it to this class.
    return (LayoutEnterpriseTypeSelectBinding)bind(component, view, R.layout.layout_enterprise_type_select);
  }
}
