/*
 * Gives typed access to the layout_news_today layout: a card, two images and three text views. The
 * inflate overloads create the hierarchy from R.layout.layout_news_today through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() and delegate to the
 * variant that takes one.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class LayoutNewsTodayBinding extends ViewDataBinding {
  /**
   * In the concrete class this card is also the root view, at slot 0.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Positional, like every binding constructor here, so the arguments must follow the field order
   * or the fields end up pointing at the wrong views.
   */
  protected LayoutNewsTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivHead, ImageView ivImg, TextView tvName, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivHead = ivHead;
    this.ivImg = ivImg;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutNewsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewsTodayBinding>inflateInternal(inflater, R.layout.layout_news_today, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewsTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root without parent layout params.
    return ViewDataBinding.<LayoutNewsTodayBinding>inflateInternal(inflater, R.layout.layout_news_today, null, false, component);
  }

  @NonNull
  public static LayoutNewsTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewsTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the layout id to match view, and the result is cast to this type.
    return (LayoutNewsTodayBinding)bind(component, view, R.layout.layout_news_today);
  }
}
