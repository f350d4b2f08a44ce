/*
 * Holds the views of one banner item, each looked up once by id from the inflated layout, so
 * adapters can bind without searching again. A field whose id is not in the inflated layout stays
 * null, so an adapter should only touch the views its own layout has.
 */
package com.classic.buddha.ui.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.R;
import com.classic.buddha.view.PetGSYVideoPlayer;

public class ImageHolder extends RecyclerView.ViewHolder {

    public WebView webView;
    public ImageView imageView;
    public PetGSYVideoPlayer player;
    public TextView tvImageBuy;
    public ImageView ivImageSave;

    /**
     * The view must be the item layout's root, because every lookup below searches only inside it.
     */
    public ImageHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.image);
        player =  view.findViewById(R.id.detail_player);
        webView =  view.findViewById(R.id.webView);
        tvImageBuy =  view.findViewById(R.id.tvImageBuy);
        ivImageSave =  view.findViewById(R.id.ivImageSave);
    }
}
