/*
 * Stores final references to six views of the item_find layout, an ImageView, a NineGridView, a
 * RecyclerView and three TextViews, and provides static factories that inflate item_find or attach
 * to an already inflated view. Overloads lacking a component take DataBindingUtil's default one
 * and forward to the deprecated overloads, which pass the layout id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;

import me.simple.view.NineGridView;

public abstract class ItemFindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  /**
   * Two separate containers are exposed, this NineGridView and rvImg; the binding itself puts
   * nothing into either.
   */
  @NonNull
  public final NineGridView nineGridview;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The order of arguments fixes which found view lands in which field, so a subclass must keep it
   * in step with its casts.
   */
  protected ItemFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, NineGridView nineGridview, RecyclerView rvImg, TextView tvContent,
      TextView tvPostTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.nineGridview = nineGridview;
    this.rvImg = rvImg;
    this.tvContent = tvContent;
    this.tvPostTime = tvPostTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only given root's layout
    // parameters.
    return ViewDataBinding.<ItemFindBinding>inflateInternal(inflater, R.layout.item_find, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ItemFindBinding>inflateInternal(inflater, R.layout.item_find, null, false, component);
  }

  public static ItemFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper's result is cast to this type because it is declared as the base binding class.
    return (ItemFindBinding)bind(component, view, R.layout.item_find);
  }
}
