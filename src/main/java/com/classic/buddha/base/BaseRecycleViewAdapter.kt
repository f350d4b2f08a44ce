/*
 * List adapter base that lays out an optional head row, the data rows, an optional foot row, and,
 * when enabled, a single empty row. getItemCount and getItemViewType map adapter positions to
 * those kinds. onCreateViewHolder inflates the head, foot or empty layout, or asks the subclass
 * for a data binding. onBindViewHolder shifts positions past the head before calling updateItem,
 * so subclasses always see indexes into mData. Head and foot are enabled by a non-zero layout id.
 */
package com.classic.buddha.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.classic.buddha.R
import com.classic.buddha.databinding.LayoutNoDataBinding
import com.classic.buddha.global.App

/**
 * showEmptyView enables the empty row, which appears only when there are no data rows, head or
 * foot.
 */
abstract class BaseRecycleViewAdapter<V : ViewDataBinding, T> @JvmOverloads constructor(private val showEmptyView: Boolean = false) :
    RecyclerView.Adapter<BaseRecycleViewAdapter<V, T>.BaseViewHolder>() {

    companion object {
        const val ITEM_TYPE_HEAD = 1
        const val ITEM_TYPE_FOOT = 2
        const val ITEM_TYPE_DEFAULT = 3
        const val ITEM_ENMPTY_VIEW = 4
    }

    /**
     * Holds the rows; data exposes the same list as read-only.
     */
    protected val mData = ArrayList<T>()
    val data: List<T>
        get() = mData

    var itemOnClickListener: IItemOnClickListener? = null
    protected var headViewLayoutId: Int = 0
    private var footViewLayoutId: Int = 0

    /**
     * Replaces every row and redraws the whole list.
     */
    fun setData(list: List<T>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * pos is taken before adding, so it marks where the new rows start in mData.
     */
    open fun addData(list: List<T>) {
        val pos = mData.size
        mData.addAll(list)
        // The new rows follow the old ones and the head; a first page also replaces the empty row.
        if (pos == 0) notifyDataSetChanged()
        else notifyItemRangeInserted(if (headViewLayoutId != 0) pos + 1 else pos, list.size)
    }

    fun removeData(position: Int) {
        mData.removeAt(position)
        // The head, when set, is row 0, so the data row sits one lower.
        val row = if (headViewLayoutId != 0) position + 1 else position
        notifyItemRemoved(row)
        // Rebinds every row after the removed one, so each gets its new, shifted index in
        // updateItem.
        notifyItemRangeChanged(row, itemCount - row)
    }

    fun addHead(layoutId: Int) {
        // No notify happens here, so set the head before data arrives or refresh the list
        // afterwards.
        headViewLayoutId = layoutId
    }

    fun removeHead() {
        headViewLayoutId = 0
        notifyDataSetChanged()
    }

    fun addFoot(layoutId: Int) {
        // Like addFoot, no notify happens here.
        footViewLayoutId = layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            BaseRecycleViewAdapter.ITEM_TYPE_HEAD -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    headViewLayoutId,
                    parent,
                    false
                )
                BaseViewHolder(binding)
            }
            BaseRecycleViewAdapter.ITEM_TYPE_FOOT -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    footViewLayoutId,
                    parent,
                    false
                )
                BaseViewHolder(binding)
            }
            BaseRecycleViewAdapter.ITEM_ENMPTY_VIEW -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_no_data,
                    parent,
                    false
                )
                BaseViewHolder(binding)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // Data rows get the subclass binding wrapped in MyViewHolder, which updateItem
                // relies on through its cast below.
                val binding = this.getViewDataBinding(inflater, parent)
                MyViewHolder(binding)
            }
        }
    }

    abstract fun getViewDataBinding(inflater: LayoutInflater, parent: ViewGroup): V

    /**
     * Example: 3 rows with head and foot give 5; no rows, no head, no foot and showEmptyView give
     * 1.
     */
    override fun getItemCount(): Int {
        var itemCount = mData.size
        itemCount = if (headViewLayoutId != 0) ++itemCount else itemCount
        itemCount = if (footViewLayoutId != 0) ++itemCount else itemCount
        itemCount = if (showEmptyView && itemCount == 0) ++itemCount else itemCount
        return itemCount
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            BaseRecycleViewAdapter.ITEM_TYPE_HEAD -> updateHeadView(holder, position)
            BaseRecycleViewAdapter.ITEM_TYPE_FOOT -> updateFootView(holder, position)
            BaseRecycleViewAdapter.ITEM_ENMPTY_VIEW -> {
                // The empty row is always inflated from layout_no_data, so this cast matches that
                // binding.
                val binding = holder.baseBinding as LayoutNoDataBinding
                binding.mlinearNoData.visibility = View.VISIBLE
                binding.mTvData.text = emptyTips
            }
            else -> if (headViewLayoutId != 0) {
                // Position 0 is the head, so position 1 maps to mData index 0.
                updateItem(holder as MyViewHolder, position - 1)
            } else {
                updateItem(holder as MyViewHolder, position)
            }

        }

    }

    abstract fun updateItem(holder: MyViewHolder, position: Int)

    open fun updateFootView(holder: BaseViewHolder, position: Int) {}

    open fun updateHeadView(holder: BaseViewHolder, position: Int) {}

    /**
     * The default empty text comes from the app language strings when the adapter is built.
     */
    private var emptyTips: String =
        App.getInstance().loaclLanguage.global_no_data

    fun setEmptyTips(tips: String) {
        emptyTips = tips
    }

    /**
     * Example with head, foot and 3 rows: position 0 is the head, 4 (size + 1) is the foot, 1 to 3
     * are data; with no head the foot is at size.
     */
    override fun getItemViewType(position: Int): Int {
        val pos: Int
        if (headViewLayoutId != 0 && position == 0) {
            return BaseRecycleViewAdapter.ITEM_TYPE_HEAD
        }
        if (footViewLayoutId != 0) {
            if (headViewLayoutId != 0) {
                pos = mData.size + 1
                if (position == pos) {
                    return BaseRecycleViewAdapter.ITEM_TYPE_FOOT
                }
            } else {
                pos = mData.size
                if (position == pos) {
                    return BaseRecycleViewAdapter.ITEM_TYPE_FOOT
                }
            }
        }
        // The head check above runs first, so the empty row is only reached when no head is set.
        return if (showEmptyView && mData.size == 0 && position == 0) {
            BaseRecycleViewAdapter.ITEM_ENMPTY_VIEW
        } else BaseRecycleViewAdapter.ITEM_TYPE_DEFAULT
    }


    open inner class BaseViewHolder(val baseBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(baseBinding.root)

    inner class MyViewHolder(val binding: V) : BaseViewHolder(binding)
}
