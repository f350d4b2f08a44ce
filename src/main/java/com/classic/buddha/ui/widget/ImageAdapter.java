/*
 * Banner adapter that shows one image URL per page. Each page is inflated from banner_round_image,
 * and each string is bound to it through GlideUtils. An empty URL hides the image instead of
 * loading it.
 */
package com.classic.buddha.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.classic.buddha.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Banner of image URLs, one page each.
 */
public class ImageAdapter extends BannerAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Kept so each bind can pass it to GlideUtils.
     */
    private Context context;

    public ImageAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_round_image));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // Visibility is set in both branches because holders are reused: an empty entry must not
        // keep showing the image from an earlier page.
        if (!TextUtils.isEmpty(data)) {
            imageHolder.imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadViewHolder(context, data, imageHolder.imageView);
        } else {
            imageHolder.imageView.setVisibility(View.GONE);
        }
    }
}
