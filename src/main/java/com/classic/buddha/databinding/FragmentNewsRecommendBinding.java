/*
 * Wraps the fragment_news_recommend layout, exposing its RecyclerView and the SmartRefreshLayout
 * around it as final fields. The binding is made either by inflating the layout or by binding a
 * view already inflated from it. Overloads without a component substitute DataBindingUtil's
 * default component, so each path reaches one library call keyed by the layout id.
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

public abstract class FragmentNewsRecommendBinding extends ViewDataBinding {
  /**
   * A public field despite the m prefix; it is assigned once in the constructor like the others.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * The subclass passes the two views already resolved from the hierarchy, in this argument order.
   */
  protected FragmentNewsRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentNewsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsRecommendBinding>inflateInternal(inflater, R.layout.fragment_news_recommend, root, attachToRoot, component);
  }

  /**
   * Nothing is attached here; the caller adds the returned root view to its container.
   */
  @NonNull
  public static FragmentNewsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsRecommendBinding>inflateInternal(inflater, R.layout.fragment_news_recommend, null, false, component);
  }

  /**
   * Valid only for the root view of a fragment_news_recommend hierarchy.
   */
  public static FragmentNewsRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsRecommendBinding)bind(component, view, R.layout.fragment_news_recommend);
  }
}
