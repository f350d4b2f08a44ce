/*
 * Holds typed, final references to the views of layout activity_shop_product_detail, plus a nested
 * binding for the included header. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind with the same id, so callers never pass a layout id themselves. The
 * overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 * The constructor is protected, so the fields are set only by a subclass that has already located
 * the views, such as ActivityShopProductDetailBindingImpl.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;

public abstract class ActivityShopProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivVideo;

  /**
   * This is a binding object for the included header layout, not a View; the header's views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final StandardGSYVideoPlayer player;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbImg;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RecyclerView rvPurchase;

  @NonNull
  public final TextView tvAccCount;

  @NonNull
  public final TextView tvDailyCount;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Copies each located view into its final field once. _localFieldCount is handed to
   * ViewDataBinding, which uses it to size its slots for observed fields.
   */
  protected ActivityShopProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ImageView ivImg, ImageView ivVideo,
      LayoutHeaderTitleTopBinding layoutTitle, StandardGSYVideoPlayer player,
      RadioGroup radioGroup, RadioButton rbImg, RadioButton rbVideo, RecyclerView rvPurchase,
      TextView tvAccCount, TextView tvDailyCount, TextView tvDec, TextView tvPrice,
      TextView tvProductName, TextView tvViewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivImg = ivImg;
    this.ivVideo = ivVideo;
    this.layoutTitle = layoutTitle;
    this.player = player;
    this.radioGroup = radioGroup;
    this.rbImg = rbImg;
    this.rbVideo = rbVideo;
    this.rvPurchase = rvPurchase;
    this.tvAccCount = tvAccCount;
    this.tvDailyCount = tvDailyCount;
    this.tvDec = tvDec;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvViewCount = tvViewCount;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the returned binding's
   * root view is not added to it.
   */
  @NonNull
  public static ActivityShopProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopProductDetailBinding>inflateInternal(inflater, R.layout.activity_shop_product_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityShopProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopProductDetailBinding>inflateInternal(inflater, R.layout.activity_shop_product_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_shop_product_detail. The cast at the end throws a
   * ClassCastException if that view's layout maps to a different binding class.
   */
  public static ActivityShopProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityShopProductDetailBinding)bind(component, view, R.layout.activity_shop_product_detail);
  }
}
