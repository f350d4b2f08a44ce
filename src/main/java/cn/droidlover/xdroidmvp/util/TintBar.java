package cn.droidlover.xdroidmvp.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.R;

/**
 * Colours the status bar for a screen with its own title bar.
 */
public class TintBar {

    /**
     * Sets the status bar colour by colorType (1 white, 2 theme, 3 light grey, 4 banner background,
     * 5 black; another value keeps the colour), dark icons when darkIcons is set, and pads titleBar,
     * when given, by the status bar height.
     */
    public static void fitTitleBar(Activity activity, View titleBar, boolean darkIcons, int colorType) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int colorRes = 0;
        if (colorType == 1) {
            colorRes = R.color.color_white;
        } else if (colorType == 2) {
            colorRes = R.color.color_theme;
        } else if (colorType == 3) {
            colorRes = R.color.color_e3e3e3;
        } else if (colorType == 4) {
            colorRes = R.color.pop_banner_ground;
        } else if (colorType == 5) {
            colorRes = R.color.color_000000;
        }
        if (colorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        StatusBarUtil.StatusBarLightMode(activity, darkIcons);
        if (titleBar != null) {
            titleBar.setPadding(titleBar.getPaddingLeft(), ScreenUtils.getStatusBarHeight(activity),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
