/*
 * Builds the popup menu in code as a vertical list of two text rows on a dark rounded background,
 * with both labels read from the app language bean. A row tap passes that row's fixed position to
 * the registered listener and then closes the window. The listener can be set at any time before a
 * tap, because each click reads it when it happens.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.global.App;
import com.classic.buddha.model.LocalLanguageBean;

/**
 * The chat tab's "+" menu. A tap reports the row's position and closes the menu: 1 adds a
 * friend, 2 starts a group chat.
 */
public class ChatPopupWindow extends PopupWindow {
    private final Context mContext;
    /**
     * May stay null. Taps still close the menu, they just report nothing.
     */
    private SimpleListener<Integer> simpleListener;

    public ChatPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // Labels are read once here, so a language change after construction does not reach an
        // open menu.
        LocalLanguageBean language = App.getInstance().getLoaclLanguage();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#404040"));
        background.setCornerRadius(dp(6));
        menu.setBackground(background);
        // Row positions are fixed numbers, not list indices: the first row reports 1 and the
        // second reports 2.
        menu.addView(createRow(language.chats_add_friend, 1));
        menu.addView(createRow(language.chats_start_group, 2));
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window takes touches and the back key away from the activity while it is
        // shown.
        setFocusable(true);
        setOutsideTouchable(true);
        // The empty drawable gives the window a background without a visible frame, so touches
        // outside it can close it.
        setBackgroundDrawable(new GradientDrawable());
    }

    public void setOnSimpleListener(SimpleListener<Integer> simpleListener) {
        this.simpleListener = simpleListener;
    }

    private TextView createRow(String text, int position) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        // The listener is read at tap time, so a listener set after construction still receives
        // the position.
        row.setOnClickListener(v -> {
            if (simpleListener != null) {
                simpleListener.onClick(position);
            }
            // Dismisses whether or not a listener ran.
            dismiss();
        });
        return row;
    }

    /**
     * Converts dp to pixels by truncation: at density 1.5, dp(6) gives 9 px and dp(15) gives 22
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
