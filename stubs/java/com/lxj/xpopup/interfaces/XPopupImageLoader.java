// A replacement of XPopup 2.x (XPopupImageLoader) for this build.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Loads one image of the image viewer into its view.
 */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
