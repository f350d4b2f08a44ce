package com.classic.buddha.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.classic.buddha.view.selecttext.SelectTextEvent;
import com.classic.buddha.view.selecttext.SelectTextEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The menu over a chat message after a long press: one row of items, each an icon over its
 * text, placed above the message (below it when there is no room). For a text message the menu
 * belongs to the text selection and closes when the selection is cleared or its handles move.
 */
public class CustomPop {
    private final Context mContext;
    private final View anchor;
    private final boolean isText;
    private final LinearLayout content;
    private final PopupWindow popupWindow;

    public interface onSeparateItemClickListener {
        void onClick();
    }

    public CustomPop(Context context, View anchor, boolean isText) {
        this.mContext = context;
        this.anchor = anchor;
        this.isText = isText;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setPadding(dp(6), dp(6), dp(6), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#333333"));
        background.setCornerRadius(dp(6));
        content.setBackground(background);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new GradientDrawable());
        popupWindow.setOutsideTouchable(true);
        // A text message keeps its selection handles draggable under the menu.
        popupWindow.setFocusable(!isText);
        popupWindow.setOnDismissListener(() -> {
            if (isText) {
                SelectTextEventBus.Companion.getInstance().unregister(this);
            }
        });
    }

    /**
     * Adds an item; a tap runs the listener and closes the menu.
     */
    public void addItem(int iconRes, String text, onSeparateItemClickListener listener) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(dp(10), dp(4), dp(10), dp(4));
        ImageView icon = new ImageView(mContext);
        icon.setImageResource(iconRes);
        cell.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setPadding(0, dp(4), 0, 0);
        cell.addView(label);
        cell.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        content.addView(cell);
    }

    public void show() {
        if (anchor.getWindowToken() == null) {
            return;
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int x = location[0] + anchor.getWidth() / 2 - width / 2;
        x = Math.max(0, Math.min(x, screenWidth - width));
        int y = location[1] - height - dp(8);
        if (y < 0) {
            y = location[1] + anchor.getHeight() + dp(8);
        }
        if (y + height > screenHeight) {
            // A message taller than the screen: the menu goes to the middle.
            y = (screenHeight - height) / 2;
        }
        if (isText && !SelectTextEventBus.Companion.getInstance().isRegistered(this)) {
            SelectTextEventBus.Companion.getInstance().register(this, SelectTextEvent.class);
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * The selection was cleared ("dismissAllPop") or its handles are moving
     * ("dismissOperatePop"): the menu closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTextEvent(SelectTextEvent event) {
        if ("dismissOperatePop".equals(event.getType()) || "dismissAllPop".equals(event.getType())) {
            popupWindow.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
