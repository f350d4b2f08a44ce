/*
 * Opens a centered color picker dialog. A ColorPickerView feeds each reported color into a hex
 * label and a swatch, and the two buttons report to the inherited listener before closing. Cancel
 * sends "1", and confirm sends the label's trimmed hex text with "2", so whatever the label shows
 * at that moment is the result. setTitle seeds the label, swatch and picker from a color string;
 * like setConfirm and setCancel, it needs the views bound.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.utils.ColorUtils;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class UIColorSelectPopDialog extends DialogHelper {

    @BindView(R.id.tvColor)
    TextView tvColor;

    @BindView(R.id.tv_text_color_right)
    TextView tvTextColorRight;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.colorPicker)
    ColorPickerView colorPickerView;

    private Context context;

    public UIColorSelectPopDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;

        setFullWidthScreen_80();
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick("1");
                }
                dialogDismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(tvColor.getText().toString().trim(), "2");
                }
                dialogDismiss();
            }
        });
        colorPickerView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // The hex string gets a leading # so that Color.parseColor on the next line can
                // read it back. The label and swatch are both set from this one string.
                String hexCode = "#" + ColorUtils.getHexCode(color);

                tvColor.setText(hexCode);
                tvTextColorRight.setBackgroundColor(Color.parseColor(hexCode));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    public void setConfirm(String confirm) {
        this.tvConfirm.setText(confirm);
    }

    public void setCancel(String cancel) {
        this.tvCancel.setText(cancel);
    }

    public void setTitle(String title) {
        this.tvColor.setText(title);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other text, so title must be a color string.
        int color = Color.parseColor(title);
        tvTextColorRight.setBackgroundColor(color);
        colorPickerView.setInitialColor(color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_color_select;
    }
}
