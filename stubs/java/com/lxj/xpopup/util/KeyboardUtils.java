// A replacement of XPopup 2.x (KeyboardUtils) for this build.
package com.lxj.xpopup.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public final class KeyboardUtils {
    private static int systemBarsDelta;

    private KeyboardUtils() {
    }

    /**
     * How much of the window's decor view is covered from below, the system bars left out: the
     * height of the soft keyboard, 0 while it is hidden.
     */
    public static int getDecorViewInvisibleHeight(Window window) {
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int delta = Math.abs(decor.getBottom() - visible.bottom);
        if (delta <= systemBarHeight("navigation_bar_height") + systemBarHeight("status_bar_height")) {
            systemBarsDelta = delta;
            return 0;
        }
        return delta - systemBarsDelta;
    }

    private static int systemBarHeight(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
