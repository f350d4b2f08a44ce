/*
 * Holds typed references to the two buttons and the close icon of the dialog_verify_method_select
 * layout. Instances are made by inflating that layout or by attaching to a view already inflated
 * from it. Each public entry point without a component argument fetches DataBindingUtil's default
 * component and forwards it to the overload that takes one. Every path therefore ends in the
 * library's inflateInternal or bind with the same layout id.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class DialogVerifyMethodSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnIdCard;

  @NonNull
  public final Button btnPassport;

  @NonNull
  public final ImageView ivClose;

  protected DialogVerifyMethodSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnIdCard, Button btnPassport, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIdCard = btnIdCard;
    this.btnPassport = btnPassport;
    this.ivClose = ivClose;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, and a null root is accepted.
   */
  @NonNull
  public static DialogVerifyMethodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyMethodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVerifyMethodSelectBinding>inflateInternal(inflater, R.layout.dialog_verify_method_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyMethodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyMethodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVerifyMethodSelectBinding>inflateInternal(inflater, R.layout.dialog_verify_method_select, null, false, component);
  }

  /**
   * The view must be the root of a dialog_verify_method_select hierarchy; if the library returns a
   * binding for another layout, the cast throws ClassCastException.
   */
  public static DialogVerifyMethodSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyMethodSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogVerifyMethodSelectBinding)bind(component, view, R.layout.dialog_verify_method_select);
  }
}
