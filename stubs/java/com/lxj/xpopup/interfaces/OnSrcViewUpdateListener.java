// A replacement of XPopup 2.x (OnSrcViewUpdateListener) for this build.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Told which image the viewer moved to, so the caller can point the viewer at its source view.
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
