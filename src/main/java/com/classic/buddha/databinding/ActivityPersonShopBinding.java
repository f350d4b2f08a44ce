/*
 * Abstract binding for the person-shop layout. It holds two included bindings (a search layout and
 * the header) plus a TabLayout, two TextViews and a ViewPager2, all final and set once in the
 * constructor. Its static inflate and bind overloads supply the default DataBindingComponent when
 * none is passed and call the library with R.layout.activity_person_shop, casting the result to
 * this type.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.classic.buddha.R;

public abstract class ActivityPersonShopBinding extends ViewDataBinding {
  /**
   * Two fields here are bindings, not views; ActivityPersonShopBindingImpl forwards invalidation,
   * lifecycle and pending checks to both.
   */
  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeSub;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * ActivityPersonShopBindingImpl passes slot 2 as layoutSearch and slot 1 as layoutTitle, because
   * parameters follow field-name order.
   */
  protected ActivityPersonShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSearchBinding layoutSearch, LayoutHeaderTitleTopBinding layoutTitle,
      TabLayout mTabLayout, TextView tvWelcome, TextView tvWelcomeSub, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.mTabLayout = mTabLayout;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeSub = tvWelcomeSub;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityPersonShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root.
    return ViewDataBinding.<ActivityPersonShopBinding>inflateInternal(inflater, R.layout.activity_person_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<ActivityPersonShopBinding>inflateInternal(inflater, R.layout.activity_person_shop, null, false, component);
  }

  @NonNull
  public static ActivityPersonShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of creating one.
    return (ActivityPersonShopBinding)bind(component, view, R.layout.activity_person_shop);
  }
}
