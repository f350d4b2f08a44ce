/*
 * Wraps the item_image layout, whose single exposed view is a QMUIRadiusImageView, and offers
 * static factories that inflate that layout or bind a view that already exists. Each overload
 * without a component uses DataBindingUtil's default component and forwards to the overload that
 * passes R.layout.item_image to ViewDataBinding.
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

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivImg;

  /**
   * The subclass passes its one found view here; no other views are held.
   */
  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_image and returns its binding, adding the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the image view comes back without a parent.
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowing cast from the base binding type to this one.
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
