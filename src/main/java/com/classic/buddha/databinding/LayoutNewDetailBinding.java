/*
 * Gives typed access to the layout_new_detail layout through fourteen view fields, among them a
 * banner, a video player, a follow button and several text views. The static inflate overloads
 * create the hierarchy from R.layout.layout_new_detail through ViewDataBinding.inflateInternal.
 * The bind overloads wrap a view that is already inflated. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate. The concrete subclass resolves every field
 * once at construction, and none of the fields is reassigned afterwards.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;
import com.classic.buddha.view.PetGSYVideoPlayer;
import com.youth.banner.Banner;

public abstract class LayoutNewDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * A ConstraintLayout helper that takes its position from the views it references; it draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrierMedia;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final PetGSYVideoPlayer player;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCommentTotal;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments are positional. Swapping two TextView arguments would still compile but would
   * point the fields at the wrong views, so a subclass must pass them in exactly this order.
   */
  protected LayoutNewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, Barrier barrierMedia, Button btnFollow, View divider3, ImageView imageView,
      LinearLayout linearContent, PetGSYVideoPlayer player, TextView tvAddress,
      TextView tvCommentTotal, TextView tvContent, TextView tvExpand, TextView tvName,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.barrierMedia = barrierMedia;
    this.btnFollow = btnFollow;
    this.divider3 = divider3;
    this.imageView = imageView;
    this.linearContent = linearContent;
    this.player = player;
    this.tvAddress = tvAddress;
    this.tvCommentTotal = tvCommentTotal;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated, yet the overloads that take no component still route through it.
    return ViewDataBinding.<LayoutNewDetailBinding>inflateInternal(inflater, R.layout.layout_new_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached root that has no parent layout params.
    return ViewDataBinding.<LayoutNewDetailBinding>inflateInternal(inflater, R.layout.layout_new_detail, null, false, component);
  }

  @NonNull
  public static LayoutNewDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout view must come from, and the result is cast to
    // this type.
    return (LayoutNewDetailBinding)bind(component, view, R.layout.layout_new_detail);
  }
}
