/*
 * Maps the person-shop layout into seven slots: 0 is the root LinearLayout, 1 and 2 the included
 * header and search bindings, and 3 to 6 the welcome texts, tab layout and pager. With no
 * expressions of its own, it keeps a three-bit mDirtyFlags: 0x1 when the search binding reports a
 * whole change, 0x2 for the header and 0x4 for a full invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings act on this binding and then on both
 * includes, header before search. The constructor's setContainedBinding calls take search first.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.BR;
import com.classic.buddha.R;

public class ActivityPersonShopBindingImpl extends ActivityPersonShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // One include entry for root slot 0 lists both layouts with their target slots, 1 and 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_title_top", "layout_search"},
            new int[] {1, 2},
            new int[] {R.layout.layout_header_title_top, R.layout.layout_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_welcome, 3);
        sViewsWithIds.put(R.id.tv_welcome_sub, 4);
        sViewsWithIds.put(R.id.mTabLayout, 5);
        sViewsWithIds.put(R.id.view_pager2, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPersonShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the search binding and id 1 the header, matching the
        // onFieldChange switch.
        super(bindingComponent, root, 2
            , (com.classic.buddha.databinding.LayoutSearchBinding) bindings[2]
            , (com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        setContainedBinding(this.layoutSearch);
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; bits 0x1 and 0x2 are dropped because both includes
                // are invalidated just below.
                mDirtyFlags = 0x4L;
        }
        layoutTitle.invalidateAll();
        layoutSearch.invalidateAll();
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
        // Pending work in either include makes the whole screen report true.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
        layoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local ids are not in slot order: id 0 is search (slot 2) and id 1 is the header
            // (slot 1).
            case 0 :
                return onChangeLayoutSearch((com.classic.buddha.databinding.LayoutSearchBinding) object, fieldId);
            case 1 :
                return onChangeLayoutTitle((com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSearch(com.classic.buddha.databinding.LayoutSearchBinding LayoutSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: a whole change from the search binding sets 0x1. A later header
                    // change ORs in 0x2, giving 0x3, and executeBindings resets it to 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.classic.buddha.databinding.LayoutHeaderTitleTopBinding LayoutTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both includes run in this pass, header first, after the flags are zeroed.
        executeBindingsOn(layoutTitle);
        executeBindingsOn(layoutSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSearch
        flag 1 (0x2L): layoutTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
