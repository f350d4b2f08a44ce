/*
 * Concrete binding for item_image whose root view is itself the image view: mapping fills a
 * one-slot array, and slot 0 becomes ivImg. There are no included layouts, id table, variables or
 * observed fields, so the single dirty bit only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemImageBindingImpl extends ItemImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds
  ;
  static {
    // Null tables tell mapBindings there are no includes and no id lookups, so only the root is
    // recorded.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private  ItemImageBindingImpl(DataBindingComponent bindingComponent
      , View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (QMUIRadiusImageView) bindings[0]
        );
    // The root is the image itself, so its layout tag is cleared here before setRootTag stores
    // this binding on it.
    this.ivImg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with bit 0, the only flag this binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are observed, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
