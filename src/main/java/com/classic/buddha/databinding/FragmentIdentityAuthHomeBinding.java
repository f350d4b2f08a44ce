/*
 * Declares the views of the fragment_identity_auth_home screen that code works with. These are two
 * ConstraintLayout sections with their labels, a head image and user name, a real-name button with
 * a result icon, approval texts, and a nested binding for the included header title layout. The
 * abstract class only stores these references; a concrete subclass resolves them from the inflated
 * hierarchy and passes them to the constructor. Static factories either inflate
 * fragment_identity_auth_home or bind an existing root, and substitute DataBindingUtil's default
 * component when none is given.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public abstract class FragmentIdentityAuthHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRealNameAuth;

  @NonNull
  public final ConstraintLayout clIdentity;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRealNameResult;

  /**
   * A binding object rather than a view: the header comes from an included layout, so its own
   * widgets are reached through this nested binding's fields.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final TextView tvApproval;

  @NonNull
  public final TextView tvApprovalTip;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvKycTitle;

  @NonNull
  public final TextView tvRealNameAuth;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoAuth;

  /**
   * Fourteen references follow the three base arguments in a fixed order. A subclass must pass
   * them in exactly this order, because several share a type and a swapped pair would still
   * compile.
   */
  protected FragmentIdentityAuthHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRealNameAuth, ConstraintLayout clIdentity,
      ConstraintLayout clInformation, ImageView ivHead, ImageView ivRealNameResult,
      LayoutHeaderTitleTopBinding layoutTitle, TextView tvApproval, TextView tvApprovalTip,
      TextView tvIdentity, TextView tvInformation, TextView tvKycTitle, TextView tvRealNameAuth,
      TextView tvUserName, TextView tvVideoAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRealNameAuth = btnRealNameAuth;
    this.clIdentity = clIdentity;
    this.clInformation = clInformation;
    this.ivHead = ivHead;
    this.ivRealNameResult = ivRealNameResult;
    this.layoutTitle = layoutTitle;
    this.tvApproval = tvApproval;
    this.tvApprovalTip = tvApprovalTip;
    this.tvIdentity = tvIdentity;
    this.tvInformation = tvInformation;
    this.tvKycTitle = tvKycTitle;
    this.tvRealNameAuth = tvRealNameAuth;
    this.tvUserName = tvUserName;
    this.tvVideoAuth = tvVideoAuth;
  }

  /**
   * When attachToRoot is false, root is used only to compute layout parameters for the new tree.
   */
  @NonNull
  public static FragmentIdentityAuthHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdentityAuthHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIdentityAuthHomeBinding>inflateInternal(inflater, R.layout.fragment_identity_auth_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIdentityAuthHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIdentityAuthHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIdentityAuthHomeBinding>inflateInternal(inflater, R.layout.fragment_identity_auth_home, null, false, component);
  }

  /**
   * Expects the root view of a fragment_identity_auth_home hierarchy.
   */
  public static FragmentIdentityAuthHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdentityAuthHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentIdentityAuthHomeBinding)bind(component, view, R.layout.fragment_identity_auth_home);
  }
}
