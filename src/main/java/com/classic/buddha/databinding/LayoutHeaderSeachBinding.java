/*
 * Exposes the three views of layout_header_seach (an EditText, an ImageView and a TextView) as
 * public final fields. LayoutHeaderSeachBindingImpl extends this class and finds the views by id.
 * Callers get an instance from the inflate overloads, which create the hierarchy from
 * R.layout.layout_header_seach, or from bind, which wraps an existing one. Overloads that omit the
 * component delegate with DataBindingUtil.getDefaultComponent().
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class LayoutHeaderSeachBinding extends ViewDataBinding {
  public final EditText etSearch;

  public final ImageView ivHeadBack;

  public final TextView tvHeadRight;

  /**
   * The subclass passes etSearch first even though it sits in the second id slot, so the casts
   * there must follow this parameter order.
   */
  protected LayoutHeaderSeachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivHeadBack, TextView tvHeadRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivHeadBack = ivHeadBack;
    this.tvHeadRight = tvHeadRight;
  }

  @NonNull
  public static LayoutHeaderSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutHeaderSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSeachBinding>inflateInternal(inflater, R.layout.layout_header_seach, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderSeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutHeaderSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderSeachBinding>inflateInternal(inflater, R.layout.layout_header_seach, null, false, component);
  }

  /**
   * Use this when the header view is already part of a hierarchy inflated by other code; the view
   * given must be the root of layout_header_seach.
   */
  public static LayoutHeaderSeachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutHeaderSeachBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHeaderSeachBinding)bind(component, view, R.layout.layout_header_seach);
  }
}
