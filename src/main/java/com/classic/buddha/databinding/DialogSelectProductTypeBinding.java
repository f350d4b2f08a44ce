/*
 * Declares the binding type for the dialog_select_product_type layout, with five buttons held as
 * public final fields that the constructor sets once, plus static inflate and bind factories. The
 * three-argument inflate and the one-argument inflate pass DataBindingUtil's default component to
 * their deprecated overloads, which call inflateInternal with this layout id. bind likewise hands
 * the default component to its deprecated overload. Subclasses supply the views, so this type
 * never looks them up itself.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class DialogSelectProductTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBwCode;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDigital;

  @NonNull
  public final Button btnPhysical;

  @NonNull
  public final Button btnService;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track; the
   * buttons are stored as given, with no null check.
   */
  protected DialogSelectProductTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBwCode, Button btnCancel, Button btnDigital,
      Button btnPhysical, Button btnService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBwCode = btnBwCode;
    this.btnCancel = btnCancel;
    this.btnDigital = btnDigital;
    this.btnPhysical = btnPhysical;
    this.btnService = btnService;
  }

  @NonNull
  public static DialogSelectProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectProductTypeBinding>inflateInternal(inflater, R.layout.dialog_select_product_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields an unattached tree, so no parent layout params
    // are applied.
    return ViewDataBinding.<DialogSelectProductTypeBinding>inflateInternal(inflater, R.layout.dialog_select_product_type, null, false, component);
  }

  @NonNull
  public static DialogSelectProductTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectProductTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectProductTypeBinding)bind(component, view, R.layout.dialog_select_product_type);
  }
}
