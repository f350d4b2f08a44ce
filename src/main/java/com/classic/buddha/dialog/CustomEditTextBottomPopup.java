/*
 * Bottom sheet for entering a comment. onCreate binds the finish button and the input field, opens
 * the soft keyboard on the field, and applies the localized hint and button text. Tapping the
 * button trims the input: non-empty text goes to the listener and the popup closes. Empty input
 * leaves the popup open and shows a toast with the same hint text.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.util.ToastUtils;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.utils.ToolUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomEditTextBottomPopup extends BottomPopupView {
    private TextView btn_finish;
    private SimpleListener simpleListener;
    private EditText et;
    private Context context;

    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener l) {
        this.simpleListener = l;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_edittext_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btn_finish = findViewById(R.id.btn_finish);
        // The handler reads et only when tapped, so assigning et after this listener is installed
        // still works.
        btn_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "   " counts as empty and shows the toast, while "  hi " is
                // delivered as "hi".
                String comment = et.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    if (simpleListener != null) {
                        simpleListener.onClick(comment);
                    }
                    onDismiss();
                } else {
                    ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().learn_hint_comment);
                }
            }
        });
        et = findViewById(R.id.et_comment);
        // The cast requires the popup to be built with an Activity context; any other Context
        // throws ClassCastException here.
        ToolUtil.showSoftInput((Activity) context, et);
        et.setHint(App.getInstance().getLoaclLanguage().learn_hint_comment);
        btn_finish.setText(App.getInstance().getLoaclLanguage().post_new);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        dismiss();
    }

    /**
     * Looks the field up again and returns its raw, untrimmed text. It can therefore differ from
     * what the finish button delivers, e.g. "  hi " here versus "hi" there.
     */
    public String getComment() {
        EditText et = (EditText) findViewById(R.id.et_comment);
        return et.getText().toString();
    }
}
