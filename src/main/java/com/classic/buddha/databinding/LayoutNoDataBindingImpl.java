/*
 * Concrete binding for layout_no_data. It maps five view ids to slots, has mapBindings fill a
 * six-element array and passes the views to the base constructor. The root RelativeLayout becomes
 * mlinearNoData. With no variables or observed fields, the binding cycle only sets, tests and
 * clears mDirtyFlags under the instance lock.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutNoDataBindingImpl extends LayoutNoDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids are given as plain numbers, so only the slot positions link them to fields. Slot
        // 1 becomes mViewLine, 2 mIvNoData, 3 mTvTitle, 4 mTvData and 5 mTvDataClick.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362884, 1);
        sViewsWithIds.put(2131362758, 2);
        sViewsWithIds.put(2131362881, 3);
        sViewsWithIds.put(2131362879, 4);
        sViewsWithIds.put(2131362880, 5);
    }

    /**
     * Every bit is set at first, and invalidateAll in the constructor narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutNoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // The root tag is cleared, then setRootTag tags the root with this binding.
        this.mlinearNoData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
            // Stores nothing and reports true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view is updated.
            mDirtyFlags = 0;
        }
    }
}
