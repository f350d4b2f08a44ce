package com.classic.buddha.ui.news.adapters

import androidx.recyclerview.widget.RecyclerView

import com.classic.buddha.databinding.LayoutNewsTodayBinding

/**
 * Banner page holding one layout_news_today binding.
 */
class BannerViewHolder(val binding: LayoutNewsTodayBinding) : RecyclerView.ViewHolder(binding.root)
