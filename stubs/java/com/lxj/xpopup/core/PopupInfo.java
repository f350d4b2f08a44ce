// A replacement of XPopup 2.x (PopupInfo) for this build.
package com.lxj.xpopup.core;

import android.view.View;

/**
 * The options XPopup.Builder collects for one popup.
 */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public View atView;
    public int offsetX;
    public int offsetY;
    public boolean isCenterHorizontal;
    public int popupWidth;
    public float borderRadius;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isLightNavigationBar;
    public boolean hasStatusBarShadow;
    public boolean isDestroyOnDismiss;
    public boolean isViewMode;
}
