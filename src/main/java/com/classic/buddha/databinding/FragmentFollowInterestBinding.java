/*
 * Binds the fragment_follow_interest layout and holds its parts as final fields: a refresh
 * container, separate lists for content and readers, a title for the reader list and a divider
 * view. Instances come either from inflating the layout or from attaching to an existing root
 * view. Overloads without a component pass DataBindingUtil's default component on to the overloads
 * that call the library.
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
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFollowInterestBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvReader;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvReaderTitle;

  /**
   * rvContent and rvReader are distinct RecyclerViews, so each needs its own layout manager; one
   * LayoutManager instance cannot serve both.
   */
  protected FragmentFollowInterestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider2, RecyclerView rvContent, RecyclerView rvReader,
      SmartRefreshLayout srlRefresh, TextView tvReaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider2 = divider2;
    this.rvContent = rvContent;
    this.rvReader = rvReader;
    this.srlRefresh = srlRefresh;
    this.tvReaderTitle = tvReaderTitle;
  }

  @NonNull
  public static FragmentFollowInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowInterestBinding>inflateInternal(inflater, R.layout.fragment_follow_interest, root, attachToRoot, component);
  }

  /**
   * Builds the hierarchy detached, with no parent, and leaves placement to the caller.
   */
  @NonNull
  public static FragmentFollowInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowInterestBinding>inflateInternal(inflater, R.layout.fragment_follow_interest, null, false, component);
  }

  /**
   * Only valid for the root view of a fragment_follow_interest hierarchy, since the layout id is
   * fixed in the overload it calls.
   */
  public static FragmentFollowInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowInterestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFollowInterestBinding)bind(component, view, R.layout.fragment_follow_interest);
  }
}
