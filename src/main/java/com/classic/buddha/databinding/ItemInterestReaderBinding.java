/*
 * Holds typed references to the ImageView and TextView in the item_interest_reader layout, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to the overload that takes one. Those overloads pass the layout id to ViewDataBinding,
 * which builds the concrete binding and runs its constructor.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class ItemInterestReaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvNickName;

  /**
   * A subclass calls this after finding the two views in the inflated tree. The superclass
   * receives the component, the root view and how many observable fields it should track.
   */
  protected ItemInterestReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserHead, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserHead = ivUserHead;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static ItemInterestReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as calling the four-argument form with DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInterestReaderBinding>inflateInternal(inflater, R.layout.item_interest_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterestReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attaching is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemInterestReaderBinding>inflateInternal(inflater, R.layout.item_interest_reader, null, false, component);
  }

  public static ItemInterestReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterestReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_interest_reader, because that layout id is
    // what ViewDataBinding uses to pick the binding class.
    return (ItemInterestReaderBinding)bind(component, view, R.layout.item_interest_reader);
  }
}
