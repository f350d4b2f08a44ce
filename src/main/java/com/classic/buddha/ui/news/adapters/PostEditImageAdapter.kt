/*
 * Shows picked images as a grid of thumbnails followed by an add tile, with at most count images.
 * Callers fill data through setData or addData. getItemViewType treats any position past the data
 * as the add tile, whose tap invokes the listener, while each thumbnail's remove button deletes
 * its item in place and updates the affected rows.
 */
package com.classic.buddha.ui.news.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.log.XLog
import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.databinding.ItemPostEditImageBinding
import com.luck.picture.lib.entity.LocalMedia

class PostEditImageAdapter(private var count: Int) : RecyclerView.Adapter<PostEditImageAdapter.PostEditImageViewHolder>() {

    companion object {
        const val TYPE_VIEW = 1
        const val TYPE_ADD = 2
        const val DELETE = 3
    }

    val data: MutableList<LocalMedia> = mutableListOf()
    private var listener: SimpleListener<LocalMedia>? = null

    fun setListener(listener: SimpleListener<LocalMedia>?) {
        this.listener = listener
    }

    fun setData(list: List<LocalMedia>) {
        this.data.clear()
        this.data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<LocalMedia>) {
        this.data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostEditImageViewHolder {
        return PostEditImageViewHolder(
            ItemPostEditImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    }

    /**
     * With count 9, nine images give nine rows and no add tile; eight images also give nine rows,
     * the last being the add tile.
     */
    override fun getItemCount() = if (data.size == count) {
        data.size
    } else {
        data.size + 1
    }

    override fun onBindViewHolder(holder: PostEditImageViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_VIEW) {
            holder.binding.ivRemove.visibility = View.VISIBLE
            Glide.with(holder.binding.root.context).load(data[position].compressPath)
                .into(holder.binding.ivEditImage)

        } else {
            holder.binding.ivEditImage.setImageResource(R.mipmap.ic_add_image)
            holder.binding.ivRemove.visibility = View.GONE
        }

        holder.binding.ivEditImage.setOnClickListener {
            if (type == TYPE_ADD) {
                listener?.onClick()
            }
        }
        holder.binding.ivRemove.setOnClickListener {
            //兄弟，点击了，删除
            XLog.d(" 删除 pos=${position}")
            // full has to be read before the removal: with count 9 and nine items, removing index
            // 3 leaves eight, so the add tile reappears at index 8 and is reported as inserted.
            val full = data.size == count
            data.removeAt(position)
            notifyItemRemoved(position)
            // A full list had no add tile; it comes back at the end.
            if (full) notifyItemInserted(data.size)
            XLog.d(" 删除 size=${data.size}")
            // Rows after the removed one shift down, but their click handlers still hold their old
            // positions, so every row from the removed index to the end is rebound; in that
            // example that is 9 − 3 = 6 rows.
            notifyItemRangeChanged(position, itemCount - position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position < data.size) {
            return TYPE_VIEW
        }
        return TYPE_ADD
    }


    class PostEditImageViewHolder(val binding: ItemPostEditImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
