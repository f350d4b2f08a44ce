/*
 * Exposes the views of the product-search layout as non-null final fields: text labels, several
 * RecyclerViews, icon views and two nested bindings for included layouts. The inflate overloads
 * build R.layout.activity_search_product, and bind wraps a view that already holds it. Both paths
 * reach ViewDataBinding helpers that create the concrete subclass, which then passes the located
 * views to the protected constructor in the fixed parameter order declared here.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;

public abstract class ActivitySearchProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView askSearchHistory;

  @NonNull
  public final TextView askSearchWordLevel1;

  @NonNull
  public final TextView askSearchWordLevel2;

  /**
   * Binding of the included search layout; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutSearchBinding inSearch;

  @NonNull
  public final RelativeLayout itemMain;

  @NonNull
  public final ImageView ivWordAudio;

  @NonNull
  public final ImageView ivWordCode;

  @NonNull
  public final ImageView ivWordKey;

  /**
   * Binding of the included title header; like inSearch, it is a nested binding and not a View.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final RecyclerView mBigRecyclerView;

  @NonNull
  public final RecyclerView mHistoryRecyclerView;

  @NonNull
  public final LinearLayout mLinearBottom;

  /**
   * Container that holds the included search layout, which the concrete binding locates by tag
   * because it has no id in the lookup table.
   */
  @NonNull
  public final LinearLayout mLinearQuestTop;

  @NonNull
  public final LinearLayout mLinearTypeView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mSmailRecyclerView;

  @NonNull
  public final TextView tvSearchTop;

  /**
   * Each of the seventeen views is stored unchanged in the final field of the same name;
   * subclasses must pass them in exactly this parameter order.
   */
  protected ActivitySearchProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView askSearchHistory, TextView askSearchWordLevel1,
      TextView askSearchWordLevel2, LayoutSearchBinding inSearch, RelativeLayout itemMain,
      ImageView ivWordAudio, ImageView ivWordCode, ImageView ivWordKey,
      LayoutHeaderTitleTopBinding layoutTitle, RecyclerView mBigRecyclerView,
      RecyclerView mHistoryRecyclerView, LinearLayout mLinearBottom, LinearLayout mLinearQuestTop,
      LinearLayout mLinearTypeView, RecyclerView mRecyclerView, RecyclerView mSmailRecyclerView,
      TextView tvSearchTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askSearchHistory = askSearchHistory;
    this.askSearchWordLevel1 = askSearchWordLevel1;
    this.askSearchWordLevel2 = askSearchWordLevel2;
    this.inSearch = inSearch;
    this.itemMain = itemMain;
    this.ivWordAudio = ivWordAudio;
    this.ivWordCode = ivWordCode;
    this.ivWordKey = ivWordKey;
    this.layoutTitle = layoutTitle;
    this.mBigRecyclerView = mBigRecyclerView;
    this.mHistoryRecyclerView = mHistoryRecyclerView;
    this.mLinearBottom = mLinearBottom;
    this.mLinearQuestTop = mLinearQuestTop;
    this.mLinearTypeView = mLinearTypeView;
    this.mRecyclerView = mRecyclerView;
    this.mSmailRecyclerView = mSmailRecyclerView;
    this.tvSearchTop = tvSearchTop;
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and is not given the new
    // view.
    return ViewDataBinding.<ActivitySearchProductBinding>inflateInternal(inflater, R.layout.activity_search_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the hierarchy is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivitySearchProductBinding>inflateInternal(inflater, R.layout.activity_search_product, null, false, component);
  }

  public static ActivitySearchProductBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type, so the view must already hold activity_search_product.
    return (ActivitySearchProductBinding)bind(component, view, R.layout.activity_search_product);
  }
}
