/*
 * Wraps Glide image loading into static helpers. Each helper builds a RequestOptions with a disk
 * cache strategy and a placeholder, fallback and error drawable, then starts a load into the given
 * ImageView. Several helpers test the path first. When the path is empty, null or contains the
 * text "null", they load the default drawable directly, and they repeat that default load if
 * starting the request throws. Shapes come from Glide's RoundedCorners and CircleCrop, from
 * CornerTransform, or from the nested GlideRoundTransform, which centre-crops and then draws
 * through a rounded rectangle. A GIF helper forces GIF decoding and attaches a listener.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.classic.buddha.R;
import com.classic.buddha.view.widget.CornerTransform;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class GlideUtils {
    /**
     * Sets no placeholder, fallback or error drawable, so the view gets no default image while
     * loading, on failure or for a null path.
     */
    public static void loadViewHolder(Context mContext, String path, ImageView mImageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(null)
                .fallback(null)
                .error(null);
        Glide.with(mContext).load(path).apply(requestOptions).into(mImageView);
    }

    /**
     * Uses the default background as placeholder, fallback and error image. override() makes Glide
     * decode at pathWidth by pathHeight pixels instead of the view's size, for example 200 by 120.
     */
    public static void loadViewHolder(Context mContext, String path, ImageView mImageView, int pathWidth,int pathHeight) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_defult_bg)
                .fallback(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg);
        Glide.with(mContext).load(path).override(pathWidth,pathHeight).apply(requestOptions).into(mImageView);
    }

    /**
     * Builds the default-background options used by all three loads below, including the retry in
     * the catch block.
     */
    public static void loadViewStringHolder(Context mContext, String path, ImageView mImageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_defult_bg)
                .fallback(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg);
        try {
            // An empty or null path, or any path that contains "null" anywhere (for example
            // ".../null" or ".../nullable.png"), goes straight to the default drawable and never
            // reaches Glide as a URL.
            if (!TextUtils.isEmpty(path) && !path.contains("null")) {
                Glide.with(mContext).load(path).apply(requestOptions).into(mImageView);
            } else {
                Glide.with(mContext).load(R.mipmap.ic_defult_bg).apply(requestOptions).into(mImageView);
            }
        } catch (Exception e) {
            // If starting the load throws, this loads the default drawable instead. The retry sits
            // outside the try, so an exception it throws reaches the caller.
            Glide.with(mContext).load(R.mipmap.ic_defult_bg).apply(requestOptions).into(mImageView);
        }
    }

    /**
     * Takes a drawable resource id rather than a path. No disk cache strategy is set, so Glide's
     * default applies, and override() fixes the decoded size in pixels.
     */
    public static void loadViewIntHolder(Context mContext, int path, ImageView mImageView, int pathWidth,int pathHeight) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_defult_bg)
                .fallback(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg);
        Glide.with(mContext).load(path).override(pathWidth,pathHeight).apply(requestOptions).into(mImageView);
    }

    /**
     * Uses the same path test and retry as loadViewStringHolder, but with the large default
     * background.
     */
    public static void loadBigViewHolder(Context mContext, String path, ImageView mImageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_defult_big_bg)
                .fallback(R.mipmap.ic_defult_big_bg)
                .error(R.mipmap.ic_defult_big_bg);
        try {
            if (!TextUtils.isEmpty(path) && !path.contains("null")) {
                Glide.with(mContext).load(path).apply(requestOptions).into(mImageView);
            } else {
                Glide.with(mContext).load(R.mipmap.ic_defult_big_bg).apply(requestOptions).into(mImageView);
            }
        } catch (Exception e) {
            Glide.with(mContext).load(R.mipmap.ic_defult_big_bg).apply(requestOptions).into(mImageView);
        }
    }

    /**
     * Shapes the image with a CornerTransform, built with the value from dp2px(10) and configured
     * through setExceptCorner. The transform is applied to the default drawable too, so fallback
     * images get the same shape as real ones.
     */
    public static void loadBigViewCornerHolder(Context mContext, String path, ImageView mImageView) {
        CornerTransform transformation = new CornerTransform(mContext, cn.droidlover.xdroidmvp.util.ScreenUtils.dp2px(10));
        transformation.setExceptCorner(false, false, true, true);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_defult_big_bg)
                .fallback(R.mipmap.ic_defult_big_bg)
                .error(R.mipmap.ic_defult_big_bg);
        try {
            if (!TextUtils.isEmpty(path) && !path.contains("null")) {
                // skipMemoryCache(true) makes these loads bypass Glide's memory cache, while
                // DiskCacheStrategy.ALL still allows disk caching.
                Glide.with(mContext).load(path).skipMemoryCache(true).transform(transformation).apply(requestOptions).into(mImageView);
            } else {
                Glide.with(mContext).load(R.mipmap.ic_defult_big_bg).skipMemoryCache(true).transform(transformation).apply(requestOptions).into(mImageView);
            }
        } catch (Exception e) {
            Glide.with(mContext).load(R.mipmap.ic_defult_big_bg).skipMemoryCache(true).transform(transformation).apply(requestOptions).into(mImageView);
        }
    }

    public static void loadBannerRoundViewHolder(Context mContext, String path, ImageView mImageView) {
        // RoundedCorners(8) rounds every corner with an 8-pixel radius. Because it is set through
        // bitmapTransform, it is part of the options applied below.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_defult_bg)
                .fallback(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg);
        Glide.with(mContext).load(path).error(R.mipmap.ic_defult_bg).apply(requestOptions).into(mImageView);
    }

    /**
     * Crops to a circle with CircleCrop and uses the profile drawable for placeholder, fallback
     * and error. The default-path branch applies the same circle crop, and exceptions from
     * starting either load are caught and ignored.
     */
    public static void loadCustomerViewHolder(final Context activity, String path, final ImageView mImageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_mine_profile)
                .fallback(R.mipmap.ic_mine_profile)
                .error(R.mipmap.ic_mine_profile);
        RequestOptions options = requestOptions.transform(new CircleCrop());
        try {
            if (!TextUtils.isEmpty(path) && !path.contains("null")) {
                Glide.with(activity).load(path).apply(options).into(mImageView);
            } else {
                Glide.with(activity).load(R.mipmap.ic_mine_profile).apply(options).into(mImageView);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Loads with the profile drawable as placeholder, fallback and error. The path goes to Glide
     * unchecked, so a null path shows the fallback drawable, and exceptions from starting the load
     * are ignored.
     */
    public static void loadRoundImageViewViewHolder(final Context mContext, String path, final ImageView mImageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_mine_profile)
                .fallback(R.mipmap.ic_mine_profile)
                .error(R.mipmap.ic_mine_profile);
        try {
            Glide.with(mContext).load(path).apply(requestOptions).into(mImageView);
        } catch (Exception e) {

        }
    }
    /**
     * Uses the default background for placeholder, fallback and error, and catches and ignores any
     * exception from starting the load.
     */
    public static void loadRoundImageView(final Context mContext, String path, final ImageView mImageView, int round) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_defult_bg)
                .fallback(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg);
        try {
            // GlideRoundTransform is built with the given radius in dp, and transform() after apply()
            // sets the centre-crop plus rounding used for this request.
            Glide.with(mContext).load(path).apply(requestOptions).transform(new GlideRoundTransform(mContext, round)).into(mImageView);
        } catch (Exception e) {

        }
    }
    /**
     * Loads the path with the profile drawable as placeholder, fallback and error, catching and
     * ignoring any exception from starting the load.
     */
    public static void loadRoundImageView(final Context mContext, String path, final ImageView mImageView) {
        CornerTransform transformation = new CornerTransform(mContext, cn.droidlover.xdroidmvp.util.ScreenUtils.dp2px(mContext, 5));
        transformation.setExceptCorner(true, true, true, true);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_mine_profile)
                .fallback(R.mipmap.ic_mine_profile)
                .error(R.mipmap.ic_mine_profile);
        try {
            Glide.with(mContext).load(path).apply(requestOptions).into(mImageView);
        } catch (Exception e) {

        }
    }
    public static void loadRoundImageView(final Context mContext, String path, final ImageView mImageView, int round,boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBottom) {
    }

    /**
     * A CenterCrop subclass that crops to the requested size and then clips the result to a
     * rounded rectangle. getId feeds the disk cache key, equals and hashCode, so Glide matches
     * cached output by class and rounded radius.
     */
    public static class GlideRoundTransform extends CenterCrop {

        /**
         * Radius in pixels, held in a static field. Every instance shares it, and each constructor
         * call overwrites it for all of them, so drawing and getId use the most recently set
         * value.
         */
        private static  float radius = 10f;

        /**
         * Defaults to a 10 dp radius.
         */
        public GlideRoundTransform(Context context) {
            this(context, 10);
        }

        public GlideRoundTransform(Context context, int dp) {
            radius = ScreenUtils.dp2px(context, dp);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // CenterCrop first scales and crops toTransform to exactly outWidth by outHeight, so
            // the rounded rectangle drawn next covers the final output size.
            Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
            return roundCrop(pool, bitmap);
        }

        private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            // A null bitmap is returned as null.
            if (source == null) return null;

            // Reuses a same-sized ARGB_8888 bitmap from Glide's pool when available, otherwise
            // allocates one. The alpha channel lets pixels outside the rounded rectangle stay
            // transparent.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints each source pixel at its own position, so filling the rounded
            // rectangle copies the image inside it. CLAMP would only matter beyond the source
            // bounds, which the rectangle does not reach.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Using the same radius for x and y gives circular rather than elliptical corners.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        /**
         * For example, a radius of 27.5 px gives the class name followed by 28, so radii that
         * round to the same integer share one id.
         */
        public String getId() {
            return getClass().getName() + Math.round(radius);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Writes the id as bytes in Key.CHARSET, so cached transformed images are keyed by
            // class and rounded radius.
            messageDigest.update(getId().getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Both equals and hashCode derive from getId, which keeps them consistent with the
            // disk cache key.
            return o instanceof GlideRoundTransform && getId().equals(((GlideRoundTransform) o).getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }
    }

    /**
     * 加载GIF图片
     *
     * @param context   context
     * @param model     图片路径
     * @param imageView imageView
     */
    public static void loadOneTimeGif(Context context, Object model, final ImageView imageView) {
        // asGif() makes Glide decode the model as an animated GifDrawable. A model that cannot be
        // decoded as a GIF reports through onLoadFailed.
        Glide.with(context).asGif().load(model).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide continue with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    Field field = GifDrawable.class.getDeclaredField("state");
                    field.setAccessible(true);
                    Class aClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                    Field frameLoaderField = aClass.getDeclaredField("frameLoader");
                    frameLoaderField.setAccessible(true);
                    Class gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                    Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                    gifDecoderField.setAccessible(true);
                    Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                    Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                    getDelayMethod.setAccessible(true);

                    Object gifState = field.get(resource);
                    Object frameLoader = frameLoaderField.get(gifState);
                    Object gifDecoder = gifDecoderField.get(frameLoader);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide hand the GifDrawable to the ImageView as usual.
                // Exceptions from the reflective lookups above are only printed.
                return false;
            }
        }).into(imageView);
    }
}
