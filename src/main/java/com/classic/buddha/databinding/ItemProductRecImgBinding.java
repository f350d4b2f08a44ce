/*
 * Wraps the single ImageView of the item_product_rec_img layout in a typed binding. The static
 * inflate methods create the view tree, and the bind methods attach to a view already inflated
 * from that layout. The methods without a component supply DataBindingUtil's default component and
 * delegate to the component-taking versions. Those versions pass the layout id to ViewDataBinding,
 * which constructs the subclass that fills the field.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class ItemProductRecImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProduct;

  /**
   * Stores the ImageView found by the subclass. The superclass needs the component, root view and
   * observed-field count first.
   */
  protected ItemProductRecImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
  }

  @NonNull
  public static ItemProductRecImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductRecImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added under root. Otherwise root, which may be null,
    // only provides layout params.
    return ViewDataBinding.<ItemProductRecImgBinding>inflateInternal(inflater, R.layout.item_product_rec_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductRecImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductRecImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attaching is false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ItemProductRecImgBinding>inflateInternal(inflater, R.layout.item_product_rec_img, null, false, component);
  }

  public static ItemProductRecImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductRecImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_product_rec_img, because ViewDataBinding
    // chooses the binding by that layout id.
    return (ItemProductRecImgBinding)bind(component, view, R.layout.item_product_rec_img);
  }
}
