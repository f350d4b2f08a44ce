/*
 * Builds the dialog content in code, without a layout file. A vertical, centered LinearLayout with
 * 20 dp padding and a rounded translucent black background holds a ProgressBar and a hidden
 * TextView. setContent fills the text and shows it. The window background is made transparent so
 * that only the rounded panel is visible.
 */
package cn.droidlover.xdroidmvp.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.util.ScreenUtils;

/**
 * Modal progress dialog, built in code: a spinner on a dark rounded panel with an optional text.
 */
public class LoadingDialog extends Dialog {
    private final TextView tvContent;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = ScreenUtils.dp2px(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // #CC000000 is black with alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(ScreenUtils.dp2px(context, 8));
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setGravity(Gravity.CENTER);
        // The text stays GONE until setContent, so a dialog without text shows only the spinner
        // and keeps no space for the text.
        tvContent.setVisibility(TextView.GONE);
        panel.addView(tvContent);
        setContentView(panel);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside do not close the dialog, but the back key can still cancel it.
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(TextView.VISIBLE);
    }
}
