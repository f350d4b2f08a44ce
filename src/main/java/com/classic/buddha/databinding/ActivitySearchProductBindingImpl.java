/*
 * Concrete binding for the product-search layout, which has no variables or expressions and two
 * includes: a title header and a search bar. Static tables give every view a slot for mapBindings;
 * the constructor unpacks them into the base fields, links both nested bindings and requests a
 * first bind. The dirty flags are shared under this object's monitor: 0x1 marks a search-bar
 * change, 0x2 a header change and 0x4 a full invalidation. executeBindings clears them all and
 * runs both nested bindings, header first.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public class ActivitySearchProductBindingImpl extends ActivitySearchProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 for the root RelativeLayout, 1 for the inner content LinearLayout, 2
        // for mLinearQuestTop, 3 for the header binding, 4 for the search binding, and 5 to 18 for
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The header include sits inside the slot-1 view and fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_header_title_top"},
            new int[] {3},
            new int[] {R.layout.layout_header_title_top});
        // The search include sits inside the slot-2 view and fills slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"layout_search"},
            new int[] {4},
            new int[] {R.layout.layout_search});
        // Id-to-slot table; for example, R.id.iv_word_key fills slot 18, which the constructor
        // casts to ImageView and passes on as ivWordKey.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_main, 5);
        sViewsWithIds.put(R.id.tv_search_top, 6);
        sViewsWithIds.put(R.id.mLinearTypeView, 7);
        sViewsWithIds.put(R.id.ask_search_word_level_1, 8);
        sViewsWithIds.put(R.id.mBigRecyclerView, 9);
        sViewsWithIds.put(R.id.ask_search_word_level_2, 10);
        sViewsWithIds.put(R.id.mSmailRecyclerView, 11);
        sViewsWithIds.put(R.id.mRecyclerView, 12);
        sViewsWithIds.put(R.id.ask_search_history, 13);
        sViewsWithIds.put(R.id.mHistoryRecyclerView, 14);
        sViewsWithIds.put(R.id.mLinearBottom, 15);
        sViewsWithIds.put(R.id.iv_word_audio, 16);
        sViewsWithIds.put(R.id.iv_word_code, 17);
        sViewsWithIds.put(R.id.iv_word_key, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot-1 container around the header include, kept here because the base class has no field
     * for it.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivitySearchProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the nineteen-slot array laid out as in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySearchProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields; onFieldChange treats the search binding as field 0 and the
        // header binding as field 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.classic.buddha.databinding.LayoutSearchBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Both nested bindings are linked to this one so that their rebinds run through this
        // binding.
        setContainedBinding(this.inSearch);
        setContainedBinding(this.layoutTitle);
        // mLinearQuestTop is found by tag rather than by id, so that tag is cleared once mapping
        // is done.
        this.mLinearQuestTop.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The content container is also tagged for mapping; the tag is dropped here.
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Replaces the all-bits-set starting value with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so pending include bits 0x1 and 0x2 are replaced by the
                // full-invalidation bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // Each include tracks its own dirty state, so both are invalidated, header first.
        layoutTitle.invalidateAll();
        inSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks own bits first, then the header and finally the search binding; the first pending
        // one ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        if (inSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is reported for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to the base class and then to both includes, so all of them observe
        // with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
        inSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the order shown: 0 is the search binding and 1 is the header; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInSearch((com.classic.buddha.databinding.LayoutSearchBinding) object, fieldId);
            case 1 :
                return onChangeLayoutTitle((com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 for the search binding; other field ids report no change.
     */
    private boolean onChangeInSearch(LayoutSearchBinding InSearch, int fieldId) {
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
    /**
     * Field id 0 sets bit 0x2 for the header; for example, after changes from both includes the
     * flags read 0x3 until executeBindings resets them.
     */
    private boolean onChangeLayoutTitle(LayoutHeaderTitleTopBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before any work, so changes reported during the bind mark the binding dirty
            // again.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, this binding only runs its includes, the header before
        // the search bar.
        executeBindingsOn(layoutTitle);
        executeBindingsOn(inSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
