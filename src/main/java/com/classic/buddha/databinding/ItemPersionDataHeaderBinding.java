/*
 * Exposes the views of the item_persion_data_header layout as nine final fields: eight TextViews
 * and one ImageView. The static inflate methods create the view tree from that layout, and the
 * bind methods attach to a view that already exists. The forms without a component argument
 * substitute DataBindingUtil's default component and then follow the same path. That path passes
 * the layout id to ViewDataBinding, which constructs the concrete subclass, and the subclass
 * supplies all nine views through the protected constructor.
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

public abstract class ItemPersionDataHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView mPersionBirth;

  @NonNull
  public final TextView mPersionContent;

  @NonNull
  public final TextView mPersionFollow;

  @NonNull
  public final ImageView mPersionImage;

  @NonNull
  public final TextView mPersionName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeNum;

  /**
   * The nine views arrive in the same order as the fields. Because eight of them are TextViews, a
   * misordered argument list would still compile while wiring the wrong text to the wrong field.
   */
  protected ItemPersionDataHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mPersionBirth, TextView mPersionContent,
      TextView mPersionFollow, ImageView mPersionImage, TextView mPersionName, TextView tvFollow,
      TextView tvFollowNum, TextView tvLike, TextView tvLikeNum) {
    // Receives the component, root view and observed-field count before any field is assigned,
    // since a subclass constructor must call super first.
    super(_bindingComponent, _root, _localFieldCount);
    this.mPersionBirth = mPersionBirth;
    this.mPersionContent = mPersionContent;
    this.mPersionFollow = mPersionFollow;
    this.mPersionImage = mPersionImage;
    this.mPersionName = mPersionName;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvLike = tvLike;
    this.tvLikeNum = tvLikeNum;
  }

  @NonNull
  public static ItemPersionDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so it behaves like the four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersionDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and root non-null, root only contributes layout params. With
    // attachToRoot true, the inflated tree is added under root.
    return ViewDataBinding.<ItemPersionDataHeaderBinding>inflateInternal(inflater, R.layout.item_persion_data_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersionDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersionDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root has no parent and the caller decides where it
    // goes.
    return ViewDataBinding.<ItemPersionDataHeaderBinding>inflateInternal(inflater, R.layout.item_persion_data_header, null, false, component);
  }

  public static ItemPersionDataHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersionDataHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding from the layout id, and the cast assumes the view came
    // from item_persion_data_header.
    return (ItemPersionDataHeaderBinding)bind(component, view, R.layout.item_persion_data_header);
  }
}
