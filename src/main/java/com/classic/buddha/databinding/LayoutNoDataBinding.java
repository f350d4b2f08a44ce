/*
 * Gives typed access to the layout_no_data layout: an image, three text views, a line view and the
 * root RelativeLayout. The inflate overloads build the hierarchy from R.layout.layout_no_data
 * through ViewDataBinding.inflateInternal. The bind overloads wrap an existing view. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class LayoutNoDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvNoData;

  @NonNull
  public final TextView mTvData;

  @NonNull
  public final TextView mTvDataClick;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final View mViewLine;

  /**
   * Despite its name this is a RelativeLayout, and the concrete class fills it from slot 0, the
   * root.
   */
  @NonNull
  public final RelativeLayout mlinearNoData;

  /**
   * The views are assigned by position, so the argument order must match this parameter list.
   */
  protected LayoutNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvNoData, TextView mTvData, TextView mTvDataClick, TextView mTvTitle,
      View mViewLine, RelativeLayout mlinearNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvNoData = mIvNoData;
    this.mTvData = mTvData;
    this.mTvDataClick = mTvDataClick;
    this.mTvTitle = mTvTitle;
    this.mViewLine = mViewLine;
    this.mlinearNoData = mlinearNoData;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoDataBinding>inflateInternal(inflater, R.layout.layout_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root without parent layout params.
    return ViewDataBinding.<LayoutNoDataBinding>inflateInternal(inflater, R.layout.layout_no_data, null, false, component);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup match view, and the result is cast to this type.
    return (LayoutNoDataBinding)bind(component, view, R.layout.layout_no_data);
  }
}
