/*
 * Concrete binding for layout_new_detail. It maps view ids to array slots, pulls each view from
 * the array mapBindings fills and hands the views to the base constructor. It keeps the root
 * ConstraintLayout privately. With no variables or observed fields, binding work is only the
 * dirty-bit handshake: invalidateAll sets mDirtyFlags to 1 and requests a rebind,
 * hasPendingBindings reports any non-zero value, and executeBindings resets it to 0, each under
 * the instance lock.
 */
package com.classic.buddha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.R;
import com.classic.buddha.view.PetGSYVideoPlayer;
import com.youth.banner.Banner;

public class LayoutNewDetailBindingImpl extends LayoutNewDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 belongs to the root,
        // which is why the numbering starts at 1 and runs to 14 with no gaps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(2131363709, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.btn_follow, 4);
        sViewsWithIds.put(2131363094, 5);
        sViewsWithIds.put(2131361991, 6);
        sViewsWithIds.put(R.id.barrier_media, 7);
        sViewsWithIds.put(2131363771, 8);
        sViewsWithIds.put(R.id.linear_content, 9);
        sViewsWithIds.put(2131363642, 10);
        sViewsWithIds.put(R.id.tv_expand, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.divider3, 13);
        sViewsWithIds.put(R.id.tv_comment_total, 14);
    }
    /**
     * Held here because the base class has no field for the root.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 with every bit set, so the state is already pending before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutNewDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root plus the fourteen ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutNewDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number comes from the static table. For example, R.id.tv_address at slot 3
        // becomes tvAddress, and R.id.btn_follow at slot 4 becomes btnFollow.
        super(bindingComponent, root, 0
            , (Banner) bindings[6]
            , (Barrier) bindings[7]
            , (Button) bindings[4]
            , (View) bindings[13]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (PetGSYVideoPlayer) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then tags it with this binding so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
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
            // Stores nothing and reports true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression is evaluated; only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
}
