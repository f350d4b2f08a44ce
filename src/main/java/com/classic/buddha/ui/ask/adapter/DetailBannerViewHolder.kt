package com.classic.buddha.ui.ask.adapter

import androidx.recyclerview.widget.RecyclerView

import com.classic.buddha.databinding.LayoutImageBinding

/**
 * Banner page holding one layout_image binding.
 */
class DetailBannerViewHolder(val binding: LayoutImageBinding) : RecyclerView.ViewHolder(binding.root)
