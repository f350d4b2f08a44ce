/*
 * Gives typed access to the layout_image layout, whose only exposed view is the rounded image
 * ivImg. Callers either inflate a new hierarchy through ViewDataBinding.inflateInternal with
 * R.layout.layout_image, or use bind to attach to a view that is already inflated. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() and delegates to the
 * matching overload that takes one, so there is a single path per entry point.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class LayoutImageBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivImg;

  /**
   * Protected, so only a subclass that has already found ivImg in the inflated hierarchy can build
   * one. _localFieldCount is the number of observable fields that subclass watches.
   */
  protected LayoutImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the new view to root. With false, root only
    // supplies layout params, and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageBinding>inflateInternal(inflater, R.layout.layout_image, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without parent layout params.
    return ViewDataBinding.<LayoutImageBinding>inflateInternal(inflater, R.layout.layout_image, null, false, component);
  }

  @NonNull
  public static LayoutImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout view must belong to, and the result is
    // cast to this type.
    return (LayoutImageBinding)bind(component, view, R.layout.layout_image);
  }
}
