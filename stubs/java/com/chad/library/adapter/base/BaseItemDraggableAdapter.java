// A replacement of BaseRecyclerViewAdapterHelper 2.x (BaseItemDraggableAdapter) for this build.
package com.chad.library.adapter.base;

import java.util.List;

/**
 * The draggable flavour of the quick adapter. Dragging is never switched on by this app, so it
 * binds rows exactly like BaseQuickAdapter.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
