/*
 * Binds R.layout.activity_edit_product to a Button, three EditTexts, a RecyclerView, a TextView
 * and a nested LayoutHeaderTitleTopBinding. The constructor sets the public fields once from the
 * views found in the layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout, and bind casts what the framework's bind returns for an existing view.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;

public abstract class ActivityEditProductBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPost;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etTitle;

  /**
   * An included layout with a binding of its own, so its views are reached through layoutTitle
   * rather than directly.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final RecyclerView rvPostImage;

  @NonNull
  public final TextView tvLabelPrice;

  /**
   * Reached through a concrete subclass; callers get instances from inflate or bind.
   */
  protected ActivityEditProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPost, EditText etContent, EditText etPrice, EditText etTitle,
      LayoutHeaderTitleTopBinding layoutTitle, RecyclerView rvPostImage, TextView tvLabelPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPost = btnPost;
    this.etContent = etContent;
    this.etPrice = etPrice;
    this.etTitle = etTitle;
    this.layoutTitle = layoutTitle;
    this.rvPostImage = rvPostImage;
    this.tvLabelPrice = tvLabelPrice;
  }

  @NonNull
  public static ActivityEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEditProductBinding>inflateInternal(inflater, R.layout.activity_edit_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy, e.g. with
    // setContentView.
    return ViewDataBinding.<ActivityEditProductBinding>inflateInternal(inflater, R.layout.activity_edit_product, null, false, component);
  }

  @NonNull
  public static ActivityEditProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the cast expects this binding type back.
    return (ActivityEditProductBinding)bind(component, view, R.layout.activity_edit_product);
  }
}
