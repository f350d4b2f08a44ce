// A replacement of XPopup 2.x (BasePopupView) for this build.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup: a full-screen layer (shaded when hasShadowBg) over the activity, holding the popup's
 * own content. show() builds the content from getImplLayoutId() the first time and calls
 * onCreate, then shows the layer in a dialog window (or, in view mode, in the activity's decor
 * view) and calls onShow; dismiss() takes it away and calls onDismiss.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected FrameLayout contentContainer;
    private boolean created;
    private boolean showing;
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The layout parameters of the content inside the full-screen layer. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Fills contentContainer; by default with the view of getImplLayoutId(). */
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
        }
    }

    /**
     * Here onShow is called at once, with no show animation. XPopup animates the shade and the
     * content in, and calls onShow only after that animation.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            contentContainer = new FrameLayout(getContext());
            FrameLayout.LayoutParams params = contentLayoutParams();
            if (popupInfo.popupWidth > 0) {
                params.width = popupInfo.popupWidth;
            }
            addView(contentContainer, params);
            if (popupInfo.borderRadius > 0) {
                final float radius = popupInfo.borderRadius;
                contentContainer.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                contentContainer.setClipToOutline(true);
            }
            initPopupContent();
            onCreate();
        }
        // This stub never reads hasStatusBarShadow. XPopup also shades the status bar when that
        // option is set.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = true;
        Activity activity = activityOf(getContext());
        if (popupInfo.isViewMode && activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dialog = new PopupDialog(getContext());
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                if (!popupInfo.hasStatusBar) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                int ui = 0;
                if (!popupInfo.hasNavigationBar) {
                    ui |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                if (popupInfo.isLightNavigationBar) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                window.getDecorView().setSystemUiVisibility(ui);
            }
            dialog.show();
        }
        requestFocus();
        onShow();
        return this;
    }

    /**
     * Here the popup goes away at once and onDismiss follows directly. XPopup runs a dismiss
     * animation first and calls onDismiss after it ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.dismiss();
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            popupInfo.atView = null;
        }
    }

    /** Back dismisses the popup when allowed and the popup takes focus in touch mode. */
    private void onBack() {
        if (popupInfo.dismissOnBackPressed && isFocusableInTouchMode()) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dialog == null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** A touch that no content view takes, outside the content, dismisses when allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            boolean inside = contentContainer != null && x >= contentContainer.getLeft() && x < contentContainer.getRight()
                    && y >= contentContainer.getTop() && y < contentContainer.getBottom();
            if (!inside && popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class PopupDialog extends Dialog {
        PopupDialog(Context context) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            setCancelable(false);
        }

        @Override
        public void onBackPressed() {
            onBack();
        }
    }
}
