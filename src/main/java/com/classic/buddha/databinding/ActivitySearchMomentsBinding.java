/*
 * Exposes the views of the moment-search layout as non-null final fields and offers the ways to
 * obtain them. The inflate overloads build R.layout.activity_search_moments, and bind wraps a view
 * that already holds it. Each path goes through ViewDataBinding helpers that create the concrete
 * subclass, which then passes the located views to the protected constructor. The search header
 * include is exposed as its own nested binding.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchMomentsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHistory;

  /**
   * Binding of the included search header rather than a View; its views are reached through it.
   */
  @NonNull
  public final LayoutHeaderSeachBinding layoutTitle;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvHistory;

  /**
   * Each argument is stored unchanged in the final field of the same name, so these references
   * never change afterward.
   */
  protected ActivitySearchMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHistory, LayoutHeaderSeachBinding layoutTitle,
      RecyclerView rvSearchHistory, RecyclerView rvSearchResult, SmartRefreshLayout srlRefresh,
      TextView tvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHistory = clHistory;
    this.layoutTitle = layoutTitle;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchResult = rvSearchResult;
    this.srlRefresh = srlRefresh;
    this.tvHistory = tvHistory;
  }

  @NonNull
  public static ActivitySearchMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and does not receive the
    // new view.
    return ViewDataBinding.<ActivitySearchMomentsBinding>inflateInternal(inflater, R.layout.activity_search_moments, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so no parent layout parameters apply.
    return ViewDataBinding.<ActivitySearchMomentsBinding>inflateInternal(inflater, R.layout.activity_search_moments, null, false, component);
  }

  public static ActivitySearchMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type, so the view must already hold activity_search_moments.
    return (ActivitySearchMomentsBinding)bind(component, view, R.layout.activity_search_moments);
  }
}
