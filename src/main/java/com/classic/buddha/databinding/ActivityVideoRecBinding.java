/*
 * Declares the video record screen's binding, which holds only the included header binding in
 * inTitle. Static inflate methods build R.layout.activity_video_rec, and bind methods wrap an
 * already inflated root. Overloads without a component use DataBindingUtil.getDefaultComponent and
 * delegate to the deprecated ones.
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

public abstract class ActivityVideoRecBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderTitleTopBinding inTitle;

  /**
   * inTitle is assigned once here by the subclass and never changes.
   */
  protected ActivityVideoRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderTitleTopBinding inTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inTitle = inTitle;
  }

  @NonNull
  public static ActivityVideoRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root. Otherwise root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoRecBinding>inflateInternal(inflater, R.layout.activity_video_rec, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root with no container layout parameters.
    return ViewDataBinding.<ActivityVideoRecBinding>inflateInternal(inflater, R.layout.activity_video_rec, null, false, component);
  }

  @NonNull
  public static ActivityVideoRecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoRecBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_video_rec.
    return (ActivityVideoRecBinding)bind(component, view, R.layout.activity_video_rec);
  }
}
