/*
 * Loads a chat image with Glide and resizes the ImageView to a size taken from the loaded bitmap
 * before showing it.
 */
package com.classic.buddha.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.classic.buddha.R;
import com.classic.buddha.utils.BitmapUtil;

public class GlideChatUtils {

    public static void loadChatImage(final Context mContext,
                                     String imgUrl,
                                     final ImageView imageView) {

        // The placeholder and the error drawable are the same default_img_failed image, and the
        // custom target sets each one directly on the view.
        RequestOptions build = new RequestOptions().placeholder(R.mipmap.default_img_failed).error(R.mipmap.default_img_failed);

        Glide.with(mContext).load(imgUrl).apply(build).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                imageView.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(final Drawable resource,
                                        Transition<? super Drawable> transition) {
                // Drawables that are not BitmapDrawable, such as Glide's animated GIF drawable,
                // make this cast throw ClassCastException.
                final BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                // BitmapUtil.getImageSize turns the bitmap into the display width and height that
                // become the view's layout size.
                ImageSize imageSize = BitmapUtil.getImageSize(bitmapDrawable.getBitmap());
                // The ImageView's layout params must be RelativeLayout.LayoutParams, so the view
                // has to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = imageSize.getWidth();
                layoutParams.height = imageSize.getHeight();
                imageView.setLayoutParams(layoutParams);
                // Hands the decoded drawable back to Glide, which shows it in the now-resized
                // view.
                Glide.with(mContext).load(resource)
                        .into(imageView);
            }
        });
    }
}
