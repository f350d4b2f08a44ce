/*
 * Exposes the views of the fragment_video_guide layout as final fields, namely a Button, a
 * CardView, eight TextViews and the binding of an included header layout, and adds static
 * factories that inflate the layout or bind an existing view. Short factory forms add
 * DataBindingUtil's default component and forward to the forms that pass
 * R.layout.fragment_video_guide to ViewDataBinding, whose matching subclass calls the protected
 * constructor with each view already found.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class FragmentVideoGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBegin;

  @NonNull
  public final CardView cardView;

  /**
   * Unlike the other fields this is a child binding rather than a View, so its views are reached
   * through it and it is rebound along with this one.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final TextView tvSerialOne;

  @NonNull
  public final TextView tvSerialThree;

  @NonNull
  public final TextView tvSerialTwo;

  @NonNull
  public final TextView tvVideoSubTitle;

  @NonNull
  public final TextView tvVideoTips1;

  @NonNull
  public final TextView tvVideoTips2;

  @NonNull
  public final TextView tvVideoTips3;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * The argument order must match the casts a subclass applies to its bindings array; swapping two
   * TextView arguments would still compile yet put the wrong view in each field.
   */
  protected FragmentVideoGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBegin, CardView cardView, LayoutHeaderTitleTopBinding layoutTitle,
      TextView tvSerialOne, TextView tvSerialThree, TextView tvSerialTwo, TextView tvVideoSubTitle,
      TextView tvVideoTips1, TextView tvVideoTips2, TextView tvVideoTips3, TextView tvVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBegin = btnBegin;
    this.cardView = cardView;
    this.layoutTitle = layoutTitle;
    this.tvSerialOne = tvSerialOne;
    this.tvSerialThree = tvSerialThree;
    this.tvSerialTwo = tvSerialTwo;
    this.tvVideoSubTitle = tvVideoSubTitle;
    this.tvVideoTips1 = tvVideoTips1;
    this.tvVideoTips2 = tvVideoTips2;
    this.tvVideoTips3 = tvVideoTips3;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id into root or detached, according to attachToRoot, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentVideoGuideBinding>inflateInternal(inflater, R.layout.fragment_video_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a view with no parent, for callers that add it to a container themselves.
    return ViewDataBinding.<FragmentVideoGuideBinding>inflateInternal(inflater, R.layout.fragment_video_guide, null, false, component);
  }

  public static FragmentVideoGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id; the cast narrows the base
    // type the helper returns.
    return (FragmentVideoGuideBinding)bind(component, view, R.layout.fragment_video_guide);
  }
}
