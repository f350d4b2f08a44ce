/*
 * Entry points for the identity-home layout. Each inflate and bind overload ends in the library's
 * inflateInternal or bind call with R.layout.activity_identity_home, and the shorter overloads
 * fill in the default DataBindingComponent. The class holds no view fields, and its constructor
 * only forwards the component, the root and the observed-field count.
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

public abstract class ActivityIdentityHomeBinding extends ViewDataBinding {
  protected ActivityIdentityHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityIdentityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so the default component is looked up in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdentityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIdentityHomeBinding>inflateInternal(inflater, R.layout.activity_identity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdentityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdentityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree.
    return ViewDataBinding.<ActivityIdentityHomeBinding>inflateInternal(inflater, R.layout.activity_identity_home, null, false, component);
  }

  @NonNull
  public static ActivityIdentityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdentityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type for the activity_identity_home layout.
    return (ActivityIdentityHomeBinding)bind(component, view, R.layout.activity_identity_home);
  }
}
