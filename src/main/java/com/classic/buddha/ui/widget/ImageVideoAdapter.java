/*
 * Banner adapter that plays BannerVideoModel items, one PetGSYVideoPlayer per page. Binding wires
 * the fullscreen button, sets up the video URL, hides the back button and installs a fresh cover
 * image. The cover is the model's logo loaded through Glide, or, when there is no logo, a frame
 * taken from the video by HelpUtils.
 */
package com.classic.buddha.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.classic.buddha.utils.GlideUtils;
import com.classic.buddha.utils.HelpUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageVideoAdapter extends BannerAdapter<BannerVideoModel, RecyclerView.ViewHolder> {

    private Context context;

    public ImageVideoAdapter(List<BannerVideoModel> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Each page inflates banner_video, and binding only uses the holder's player field.
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_video));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerVideoModel data, int position, int size) {
        // The cast holds, because onCreateHolder only returns ImageHolder instances.
        ImageHolder videoHolder = (ImageHolder) holder;

        // A new listener replaces the old one on each bind, so on a recycled holder the fullscreen
        // click always acts on the player now shown.
        videoHolder.player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoHolder.player.startWindowFullscreen(context, false, true);
            }
        });

        // A null data model throws here, because this is the first line that reads it.
        videoHolder.player.setUp(data.getVideo(),true,  null);
        videoHolder.player.getBackButton().setVisibility(View.GONE);

        // A new ImageView is made on every bind, so a recycled player never shows the cover from
        // the page it showed before.
        ImageView imageView = new ImageView(context);
        videoHolder.player.setThumbImageView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null or empty logo falls back to a frame from the video itself.
        if(TextUtils.isEmpty(data.getLogo())){
            imageView.setImageBitmap(HelpUtils.getVideoThumbnail(data.getVideo()));
        }else{
            GlideUtils.loadViewHolder(context, data.getLogo(), imageView);
        }
    }
}
