/*
 * Shows search-history words as text rows, each with a remove icon, and forwards taps on either
 * one to the base adapter's itemOnClickListener.
 */
package com.classic.buddha.ui.news.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.classic.buddha.base.BaseRecycleViewAdapter
import com.classic.buddha.databinding.ItemTextviewBinding
import com.classic.buddha.ui.news.model.SearchNewsHistoryBean

/**
 * 搜索历史适配器
 */
class SearchNewHistoryAdapter : BaseRecycleViewAdapter<ItemTextviewBinding,SearchNewsHistoryBean>(){
    override fun getViewDataBinding(inflater: LayoutInflater, parent: ViewGroup)= ItemTextviewBinding.inflate(inflater,parent,false)

    override fun updateItem(holder: MyViewHolder, position: Int) {
        // Each entry is cast to SearchNewsHistoryBean, so any other item type in data throws
        // ClassCastException here.
        holder.binding.tvContent.text = (data[position] as SearchNewsHistoryBean).wordName
        // The text and the remove icon send the same position and wordName, so the listener can
        // tell selecting a word from removing it only by the clicked view passed as the last
        // argument.
        holder.binding.tvContent.setOnClickListener {
            itemOnClickListener?.onClick(position,(data[position] as SearchNewsHistoryBean).wordName,it)
        }
        holder.binding.ivRemove.setOnClickListener {
            itemOnClickListener?.onClick(position,(data[position] as SearchNewsHistoryBean).wordName,it)
        }
    }

    // Moves the entry at position to the front, shifting the old first entry to second place
    private fun updateData(position: Int){
        val bean = mData.get(0)
        mData.set(0,mData.get(position))
        mData.add(1,bean)
        mData.removeAt(position + 1)
        notifyDataSetChanged()
    }
}
