/*
 * Abstract binding for the product-detail layout. Nineteen final fields expose a Banner, three
 * ImageViews, the included header binding, a StandardGSYVideoPlayer, a RadioGroup and RadioButton,
 * two RecyclerViews and nine TextViews, each set once in the constructor. The static inflate
 * overloads resolve the default DataBindingComponent and hand R.layout.activity_product_detail to
 * the library's inflateInternal. The bind overloads wrap an already inflated view the same way,
 * casting the library's result to this type.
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

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;

import com.classic.buddha.R;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  /**
   * Banner widget from the com.youth.banner library.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivShoppingCar;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Binding of the included header layout rather than a View.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  /**
   * Video player view from the com.shuyu.gsyvideoplayer library.
   */
  @NonNull
  public final StandardGSYVideoPlayer player;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final RecyclerView rvRecomment;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductDetail;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSendMethod;

  /**
   * Takes nineteen views plus the observed-field count. Parameters are sorted by field name and
   * each is stored in the field of the same name, so callers must pass them in that order.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView ivImg, ImageView ivShoppingCar, ImageView ivVideo,
      LayoutHeaderTitleTopBinding layoutTitle, StandardGSYVideoPlayer player, RadioGroup radioGroup,
      RadioButton rbVideo, RecyclerView rvDetail, RecyclerView rvRecomment, TextView tvDec,
      TextView tvMore, TextView tvOriginalPrice, TextView tvOther, TextView tvPrice,
      TextView tvProductDetail, TextView tvProductName, TextView tvSelect, TextView tvSendMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivImg = ivImg;
    this.ivShoppingCar = ivShoppingCar;
    this.ivVideo = ivVideo;
    this.layoutTitle = layoutTitle;
    this.player = player;
    this.radioGroup = radioGroup;
    this.rbVideo = rbVideo;
    this.rvDetail = rvDetail;
    this.rvRecomment = rvRecomment;
    this.tvDec = tvDec;
    this.tvMore = tvMore;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOther = tvOther;
    this.tvPrice = tvPrice;
    this.tvProductDetail = tvProductDetail;
    this.tvProductName = tvProductName;
    this.tvSelect = tvSelect;
    this.tvSendMethod = tvSendMethod;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_product_detail under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached and the caller adds its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach, matching the single-argument call above.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    // Reuses an inflated view instead of inflating, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's ViewDataBinding result is cast to this type.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
