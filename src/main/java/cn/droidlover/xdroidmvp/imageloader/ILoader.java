/*
 * Image-loading contract offering network, resource and circle-cropped loads; the nested Options
 * carries placeholder and error drawable ids, where RES_NONE leaves that image unset.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

/**
 * Loads images into ImageViews. A null Options loads without placeholder or error image.
 */
public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    void loadResource(ImageView target, int resId, Options options);

    /**
     * Unlike the other two methods, this one takes the url before the target.
     */
    void loadCircle(String url, ImageView target, Options options);

    class Options {
        public static final int RES_NONE = -1;

        public int loadingResId = RES_NONE;
        public int loadErrorResId = RES_NONE;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }
}
