/*
 * Creates one Glide-backed ILoader on first request and hands the same instance to every later
 * caller. Each load method starts a Glide request for the target view, merges the optional
 * placeholder and error resources into a RequestOptions, then loads the result into the ImageView.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Hands out the image loader of the app, which loads with Glide.
 */
public class ILFactory {
    private static ILoader loader;

    public static ILoader getLoader() {
        // The unlocked check skips locking once the loader exists; the second check under the lock
        // stops two racing threads from both creating one.
        if (loader == null) {
            synchronized (ILFactory.class) {
                if (loader == null) {
                    loader = new GlideLoader();
                }
            }
        }
        return loader;
    }

    private static class GlideLoader implements ILoader {

        @Override
        public void loadNet(ImageView target, String url, Options options) {
            load(Glide.with(target).load(url), options, new RequestOptions()).into(target);
        }

        @Override
        public void loadResource(ImageView target, int resId, Options options) {
            load(Glide.with(target).load(resId), options, new RequestOptions()).into(target);
        }

        @Override
        public void loadCircle(String url, ImageView target, Options options) {
            // Starts from the circle-crop options, so the placeholder and error images are added
            // on top of the crop.
            load(Glide.with(target).load(url), options, RequestOptions.circleCropTransform()).into(target);
        }

        /**
         * RES_NONE (-1) in a field skips that option; Options(someDrawable, RES_NONE) sets a
         * placeholder and no error image.
         */
        private RequestBuilder<Drawable> load(RequestBuilder<Drawable> request, Options options, RequestOptions requestOptions) {
            if (options != null) {
                if (options.loadingResId != Options.RES_NONE) {
                    // RequestOptions methods return the options to use, so each result is
                    // reassigned rather than discarded.
                    requestOptions = requestOptions.placeholder(options.loadingResId);
                }
                if (options.loadErrorResId != Options.RES_NONE) {
                    requestOptions = requestOptions.error(options.loadErrorResId);
                }
            }
            return request.apply(requestOptions);
        }
    }
}
