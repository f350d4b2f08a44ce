/*
 * Exposes final references to the three bound parts of activity_user_detail: the included header's
 * binding, a RecyclerView and a SmartRefreshLayout. All inflate and bind overloads resolve to that
 * layout id, and the ones without a component supply DataBindingUtil.getDefaultComponent(). The
 * protected constructor is filled by ActivityUserDetailBindingImpl.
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

public abstract class ActivityUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final RecyclerView rvUserInfo;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Takes the views in parameter order (header, list, refresh layout), whatever slots they came
   * from.
   */
  protected ActivityUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderTitleTopBinding layoutTitle, RecyclerView rvUserInfo,
      SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rvUserInfo = rvUserInfo;
    this.srlRefresh = srlRefresh;
  }

  /**
   * attachToRoot decides whether the new hierarchy is added to root or whether root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and no attach; the single-argument inflate ends here.
   */
  @Deprecated
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailBinding>inflateInternal(inflater, R.layout.activity_user_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_user_detail. The cast rejects a view whose layout
   * binds to another class.
   */
  public static ActivityUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserDetailBinding)bind(component, view, R.layout.activity_user_detail);
  }
}
