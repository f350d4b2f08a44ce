/*
 * Holds references to the seven views of item_user_news: a constraint-layout Barrier, two
 * ImageViews and four TextViews. ItemUserNewsBindingImpl extends this class; it locates the views
 * by id and passes them up through the protected constructor. Callers reach that subclass through
 * the static inflate and bind overloads, which pass R.layout.item_user_news to ViewDataBinding.
 * Overloads without a component argument substitute DataBindingUtil's default component.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class ItemUserNewsBinding extends ViewDataBinding {
  /**
   * The Barrier is a layout helper with no content of its own; it is exposed alongside the content
   * views but holds nothing to display.
   */
  public final Barrier barrier;

  public final ImageView ivHead;

  public final ImageView ivVideoCover;

  public final TextView tvContent;

  public final TextView tvLocation;

  public final TextView tvTitle;

  public final TextView tvUserName;

  /**
   * This parameter order differs from the order of the subclass's id slots, so the subclass casts
   * each bindings slot into the matching position; reordering these parameters means reordering
   * those casts.
   */
  protected ItemUserNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView ivHead, ImageView ivVideoCover, TextView tvContent,
      TextView tvLocation, TextView tvTitle, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.ivHead = ivHead;
    this.ivVideoCover = ivVideoCover;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemUserNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemUserNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses ViewDataBinding.inflateInternal with the item_user_news layout id so the result is the
    // binding for that layout; root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ItemUserNewsBinding>inflateInternal(inflater, R.layout.item_user_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemUserNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserNewsBinding>inflateInternal(inflater, R.layout.item_user_news, null, false, component);
  }

  public static ItemUserNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemUserNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUserNewsBinding)bind(component, view, R.layout.item_user_news);
  }
}
