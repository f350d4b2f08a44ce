/*
 * Maps the inflated fragment_identity_auth_home tree into a fifteen-slot array, hands the slots to
 * the parent constructor as typed fields, and tracks rebinding in one dirty-flag word. The screen
 * has no binding variables of its own. The only change it reacts to is the included header
 * binding, and it forwards invalidation, pending checks, lifecycle owner and execution to that
 * nested binding.
 */
package com.classic.buddha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentIdentityAuthHomeBindingImpl extends FragmentIdentityAuthHomeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout and the include occupies slot 1; ids fill slots 2 to
        // 14, which is why the array size is 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_title_top"},
            new int[] {1},
            new int[] {com.classic.buddha.R.layout.layout_header_title_top});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot; for example btn_real_name_auth lands in bindings[10], which is
        // then cast and passed as the Button argument below.
        sViewsWithIds.put(com.classic.buddha.R.id.tv_kyc_title, 2);
        sViewsWithIds.put(com.classic.buddha.R.id.cl_identity, 3);
        sViewsWithIds.put(com.classic.buddha.R.id.tv_identity, 4);
        sViewsWithIds.put(com.classic.buddha.R.id.iv_head, 5);
        sViewsWithIds.put(com.classic.buddha.R.id.tv_user_name, 6);
        sViewsWithIds.put(com.classic.buddha.R.id.cl_information, 7);
        sViewsWithIds.put(com.classic.buddha.R.id.tv_information, 8);
        sViewsWithIds.put(com.classic.buddha.R.id.tv_real_name_auth, 9);
        sViewsWithIds.put(com.classic.buddha.R.id.btn_real_name_auth, 10);
        sViewsWithIds.put(com.classic.buddha.R.id.iv_real_name_result, 11);
        sViewsWithIds.put(com.classic.buddha.R.id.tv_video_auth, 12);
        sViewsWithIds.put(com.classic.buddha.R.id.tv_approval, 13);
        sViewsWithIds.put(com.classic.buddha.R.id.tv_approval_tip, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIdentityAuthHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentIdentityAuthHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included layoutTitle.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Registers the nested binding so that its change notifications arrive at onFieldChange as
        // local field 0.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It replaces the all-ones initial flags with 0x2 and
        // schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested header is invalidated too, so a full rebind covers its expressions.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed; any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.classic.buddha.databinding.LayoutHeaderTitleTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.classic.buddha.databinding.LayoutHeaderTitleTopBinding LayoutTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // property of the header returns false.
        if (fieldId == com.classic.buddha.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before any work starts, so a change that arrives during
        // execution sets a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so running the header's pending bindings is
        // the whole job.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
