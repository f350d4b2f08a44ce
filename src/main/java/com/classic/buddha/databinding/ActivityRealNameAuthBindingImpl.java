/*
 * Concrete binding for the real-name authentication layout, which declares no variables or
 * expressions and contains one included header. The static tables tell mapBindings which array
 * slot each view fills; the constructor casts those slots into the base fields, links the header
 * binding and schedules a first bind. After that, invalidateAll, onFieldChange and executeBindings
 * share mDirtyFlags under this object's monitor. Bit 0x1 records a change reported by the header,
 * bit 0x2 records a full invalidation, and executeBindings only clears the bits and runs the
 * header.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;

public class ActivityRealNameAuthBindingImpl extends ActivityRealNameAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 for the root LinearLayout, 1 for the included header binding, and 2 to
        // 10 for the views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include named layout_header_title_top sits inside the view in slot 0, and its
        // binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_title_top"},
            new int[] {1},
            new int[] {R.layout.layout_header_title_top});
        // Maps each view id to its slot; for example, R.id.btn_begin fills slot 10, which the
        // private constructor casts to Button and passes on as btnBegin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_real_name_title, 2);
        sViewsWithIds.put(R.id.tv_real_name_tips, 3);
        sViewsWithIds.put(R.id.fl_person, 4);
        sViewsWithIds.put(R.id.tv_card_person_tips, 5);
        sViewsWithIds.put(R.id.iv_person, 6);
        sViewsWithIds.put(R.id.fl_guohui, 7);
        sViewsWithIds.put(R.id.tv_card_icon_tips, 8);
        sViewsWithIds.put(R.id.iv_guohui, 9);
        sViewsWithIds.put(R.id.btn_begin, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityRealNameAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the eleven-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the header binding is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Makes this binding the container of the header binding, so the header's rebinds run
        // through this binding's cycle.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the root while mapping.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The field initializer left every dirty bit set; this call replaces that value with 0x2
        // and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending header bit is dropped in favour of the
                // full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads its own flags under the same monitor the writers use, and only then asks the
        // header.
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
        // No variables exist in this layout, so nothing is stored, and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header observes with the same lifecycle owner as this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(LayoutHeaderTitleTopBinding LayoutTitle, int fieldId) {
        // Only field id 0 marks the binding dirty; for example, with flags at 0x2 a header change
        // makes them 0x3, and the next executeBindings resets them to 0.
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
            // Flags are cleared before the work, so a change that arrives during the bind sets a
            // bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so running the header's bindings is the only
        // work.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
