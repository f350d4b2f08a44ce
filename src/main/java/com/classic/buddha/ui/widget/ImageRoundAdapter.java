/*
 * Banner adapter that shows a list of image URL strings as rounded images. Each page inflates
 * banner_round_image into an ImageHolder, and binding loads the string through GlideUtils or hides
 * the image when the string is empty. It also stores an optional SimpleListener that callers can
 * set and read back.
 */
package com.classic.buddha.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;
import com.classic.buddha.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageRoundAdapter extends BannerAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Context passed to every Glide load in onBindView.
     */
    private Context context;

    public ImageRoundAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Stays null until setOnSimpleListener is called.
     */
    private SimpleListener simpleListener;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so one kind of holder is recycled across all pages, and
        // onBindView must fully reset what it shows.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_round_image));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {
        // The cast always holds, because onCreateHolder only ever returns an ImageHolder.
        ImageHolder imageHolder = (ImageHolder) holder;
        // On null or empty data the image view is hidden, so no image from an earlier bind shows.
        if(!TextUtils.isEmpty(data)){
            imageHolder.imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadBannerRoundViewHolder(context, data, imageHolder.imageView);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so an empty page
            // keeps the same size as a filled one.
            imageHolder.imageView.setVisibility(View.INVISIBLE);
        }
    }
}
