/*
 * Concrete binding for fragment_video_guide: its constructor maps the inflated tree into a
 * twelve-slot array, passes the slots to the parent constructor, links the included header binding
 * and schedules a first rebind. Two dirty bits drive updates. Bit 0 is set when the header binding
 * reports a change, and bit 1 is set by invalidateAll. No expressions are bound here, so
 * executeBindings only clears the bits and runs pending work on the header binding, and
 * invalidation, pending checks and the lifecycle owner are all passed on to that child too.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.classic.buddha.BR;
import com.classic.buddha.R;

public class FragmentVideoGuideBindingImpl extends FragmentVideoGuideBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds
  ;
  static {
    // Slot 0, the root, holds one include named layout_header_title_top whose binding goes into
    // slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
    new String[] {"layout_header_title_top"}
    , new int[] {1}
    , new int[] {R.layout.layout_header_title_top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view, 2);
    sViewsWithIds.put(R.id.tv_video_title, 3);
    sViewsWithIds.put(R.id.tv_video_sub_title, 4);
    sViewsWithIds.put(R.id.tv_serial_one, 5);
    sViewsWithIds.put(R.id.tv_video_tips1, 6);
    sViewsWithIds.put(R.id.tv_serial_two, 7);
    sViewsWithIds.put(R.id.tv_video_tips2, 8);
    sViewsWithIds.put(R.id.tv_serial_three, 9);
    sViewsWithIds.put(R.id.tv_video_tips3, 10);
    // This raw id goes to slot 11, the slot the constructor casts to Button.
    sViewsWithIds.put(2131362048, 11);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentVideoGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills 12 entries: 0 is the root, 1 the include, and 2 to 11 the
    // views with ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private  FragmentVideoGuideBindingImpl(DataBindingComponent bindingComponent
      , View root, Object[] bindings) {
    // A local field count of 1 reserves field 0 for observing layoutTitle, matching the single
    // case in onFieldChange.
    super(bindingComponent, root, 1
        , (Button) bindings[11]
        , (CardView) bindings[2]
        , (LayoutHeaderTitleTopBinding) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        );
    // Makes this binding the container of the header binding, so the child's rebind requests are
    // routed through this one.
    setContainedBinding(this.layoutTitle);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the root view carried from the layout, before setRootTag stores this binding
    // on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Field initializers run before this constructor body, so this replaces the initial
        // all-ones value with bit 1 alone.
        mDirtyFlags = 0x2L;
    }
    layoutTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is matched; the value is ignored and true is returned for any id.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutTitle((LayoutHeaderTitleTopBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutTitle(LayoutHeaderTitleTopBinding LayoutTitle, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            // Only BR._all, a change to the whole header binding, sets bit 0; other field ids
            // return false and leave the flags unchanged.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the child runs, so a change reported during the
      // child's rebind sets a bit again and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutTitle
      flag 1 (0x2L): null
    flag mapping end*/
}
