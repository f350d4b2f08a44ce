/*
 * Feeds a banner with one page per image string; each page fills the banner and loads its string
 * into the page's image view.
 */
package com.classic.buddha.ui.ask.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.classic.buddha.databinding.LayoutImageBinding
import com.classic.buddha.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class MyBannerImageAdapter(val list: List<String>) : BannerAdapter<String, DetailBannerViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): DetailBannerViewHolder {
        val binding = LayoutImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Pages are set to match_parent in both directions so each image fills the whole banner
        // area.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return DetailBannerViewHolder(binding);
    }

    override fun onBindView(holder: DetailBannerViewHolder, data: String, position: Int, size: Int) {
        GlideUtils.loadBannerRoundViewHolder(holder.binding.root.context, data, holder.binding.ivImg)
    }

}
