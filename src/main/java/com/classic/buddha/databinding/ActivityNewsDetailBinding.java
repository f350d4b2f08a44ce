/*
 * Abstract binding for the news-detail layout. It holds final references to the comment input and
 * list, the like and dislike images, the refresh layout, the send and share texts and the included
 * header binding, all set once in the constructor. The static inflate and bind overloads resolve
 * the default DataBindingComponent, pass R.layout.activity_news_detail to the library and cast the
 * result to this type.
 */
package com.classic.buddha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.classic.buddha.R;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  /**
   * The included header's own binding, not a view; its root sits inside this layout.
   */
  @NonNull
  public final LayoutHeaderTitleTopBinding layoutTitle;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvShare;

  /**
   * Parameters are sorted by field name, not by mapped slot. For example,
   * ActivityNewsDetailBindingImpl passes slot 4 as etComment and slot 7 as ivDislike.
   */
  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, ImageView ivDislike, ImageView ivLike,
      LayoutHeaderTitleTopBinding layoutTitle, RecyclerView rvComment,
      SmartRefreshLayout srlRefresh, TextView tvSend, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.layoutTitle = layoutTitle;
    this.rvComment = rvComment;
    this.srlRefresh = srlRefresh;
    this.tvSend = tvSend;
    this.tvShare = tvShare;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true and root is non-null, the new
    // tree is added to root.
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout params from a parent are not applied to the root.
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, null, false, component);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the view up against activity_news_detail, and the result is cast to this
    // type.
    return (ActivityNewsDetailBinding)bind(component, view, R.layout.activity_news_detail);
  }
}
