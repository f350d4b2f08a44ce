// A replacement of XPopup 2.x (CenterPopupView, with this app's confirm listener) for this build.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A popup centred over the screen. listener is the caller's confirm callback: subclasses call
 * onConfirm from their own confirm button, and onDismiss is called when the popup goes away.
 */
public class CenterPopupView extends BasePopupView {
    protected OnViewClickedListener listener;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    public interface OnViewClickedListener {
        void onConfirm(BasePopupView base, View view);

        void onDismiss();
    }

    public void setOnViewClickedListener(OnViewClickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
