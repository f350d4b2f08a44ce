/*
 * ButterKnife binding that assigns the six annotated view fields of UIAskWordDetailDialog from a
 * root view and clears them again on unbind.
 */
package com.classic.buddha.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.buddha.R;

public class UIAskWordDetailDialog_ViewBinding implements Unbinder {
    private UIAskWordDetailDialog target;

    @UiThread
    public UIAskWordDetailDialog_ViewBinding(UIAskWordDetailDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id under source and casts it to the given class. A
        // missing view throws, with the quoted field description in the message, so the layout
        // must contain every one of these ids with a matching type.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ivWordImage = Utils.findRequiredViewAsType(source, R.id.ivWordImage, "field 'ivWordImage'", ImageView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling this.target first means a second unbind throws
        // IllegalStateException instead of clearing fields again. After unbind, every bound field
        // on the dialog is null, so any setter that touches them fails.
        UIAskWordDetailDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvMore = null;
        target.tv_content = null;
        target.ivWordImage = null;
        target.ivCollect = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
    }
}
