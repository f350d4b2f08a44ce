/*
 * Exposes the two views of the item_textview layout, an ImageView and a TextView, as public final
 * fields. The static inflate overloads create the hierarchy from R.layout.item_textview, while
 * bind wraps a hierarchy that was inflated elsewhere. Each overload without a component argument
 * reads DataBindingUtil.getDefaultComponent() and forwards to its counterpart, so the paths differ
 * only in where the component comes from.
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

public abstract class ItemTextviewBinding extends ViewDataBinding {
  public final ImageView ivRemove;

  public final TextView tvContent;

  /**
   * Receives the ivRemove and tvContent views located by a concrete subclass and keeps them for
   * the binding's lifetime.
   */
  protected ItemTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRemove, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemove = ivRemove;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextviewBinding>inflateInternal(inflater, R.layout.item_textview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextviewBinding>inflateInternal(inflater, R.layout.item_textview, null, false, component);
  }

  public static ItemTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTextviewBinding)bind(component, view, R.layout.item_textview);
  }
}
