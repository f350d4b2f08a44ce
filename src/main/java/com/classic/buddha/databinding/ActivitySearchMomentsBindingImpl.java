/*
 * Concrete binding for the moment-search layout, which has no variables or expressions and one
 * included search header. Static tables assign every view a slot for mapBindings; the constructor
 * unpacks those slots into the base fields, links the header binding and requests a first bind.
 * The dirty flags are shared under this object's monitor: 0x1 means the header reported a change
 * and 0x2 means everything was invalidated. executeBindings clears both bits and runs the header.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public class ActivitySearchMomentsBindingImpl extends ActivitySearchMomentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 for the root LinearLayout, 1 for the header binding, and 2 to 6 for views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include layout_header_seach sits inside the slot-0 view, and its binding goes into
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_seach"},
            new int[] {1},
            new int[] {R.layout.layout_header_seach});
        // Id-to-slot table; for example, R.id.srl_refresh fills slot 2, which the constructor
        // casts to SmartRefreshLayout and passes on as srlRefresh.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_refresh, 2);
        sViewsWithIds.put(R.id.rv_search_result, 3);
        sViewsWithIds.put(R.id.cl_history, 4);
        sViewsWithIds.put(R.id.tv_history, 5);
        sViewsWithIds.put(R.id.rv_search_history, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySearchMomentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array returned by mapBindings holds seven entries indexed as in the static tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchMomentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the header binding, which is handled as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.classic.buddha.databinding.LayoutHeaderSeachBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Links the header binding to this one so its rebinds are carried out through this
        // binding.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that let mapBindings identify the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Replaces the all-bits-set starting value with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: any pending header bit 0x1 is replaced by the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        // The header's state is separate, so it needs its own invalidation.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True as soon as any own bit is set; the header is only consulted when this binding
        // itself is clean.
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
        // The layout declares no variables, so the call stores nothing and reports true whatever
        // the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header's observers tied to the same lifecycle owner.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding; any other id leads to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.classic.buddha.databinding.LayoutHeaderSeachBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(LayoutHeaderSeachBinding LayoutTitle, int fieldId) {
        // Field id 0 sets bit 0x1 and asks for a rebind by returning true; other field ids are
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // Cleared first, so updates arriving mid-bind mark the binding dirty again.
            mDirtyFlags = 0;
        }
        // No expressions of its own, so only the header binding is executed.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
