/*
 * Exposes the single Banner view of the item_news_today layout as a typed field, with static ways
 * to inflate the layout or wrap an existing view. The factories without a component ask
 * DataBindingUtil for its default component and delegate to the factories that take one. Those
 * hand the layout id to ViewDataBinding, which builds an ItemNewsTodayBindingImpl around the
 * Banner.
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
import com.youth.banner.Banner;

public abstract class ItemNewsTodayBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerNewsToday;

  /**
   * ItemNewsTodayBindingImpl calls this with a local field count of 0 and the Banner taken from
   * slot 0 of its mapped views.
   */
  protected ItemNewsTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerNewsToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerNewsToday = bannerNewsToday;
  }

  @NonNull
  public static ItemNewsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root. If it is false, root only
    // supplies layout params and may be null.
    return ViewDataBinding.<ItemNewsTodayBinding>inflateInternal(inflater, R.layout.item_news_today, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsTodayBinding>inflateInternal(inflater, R.layout.item_news_today, null, false, component);
  }

  public static ItemNewsTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create, and the result is cast to this
    // type.
    return (ItemNewsTodayBinding)bind(component, view, R.layout.item_news_today);
  }
}
