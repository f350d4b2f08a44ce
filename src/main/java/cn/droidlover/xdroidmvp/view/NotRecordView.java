package cn.droidlover.xdroidmvp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.util.ScreenUtils;

/**
 * Empty view of the refreshing lists: a centred notice whose text depends on the type.
 */
public class NotRecordView extends LinearLayout {
    public static final int TYPE_NO_DATA = 1;

    private final TextView tvNotice;

    public NotRecordView(Context context) {
        this(context, null);
    }

    public NotRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(context, 40);
        setPadding(padding, padding, padding, padding);
        tvNotice = new TextView(context);
        tvNotice.setTextColor(Color.parseColor("#999999"));
        tvNotice.setGravity(Gravity.CENTER);
        addView(tvNotice);
        setType(TYPE_NO_DATA);
    }

    /**
     * TYPE_NO_DATA (1) says there is no data; any other type that there are no records.
     */
    public void setType(int type) {
        tvNotice.setText(type == TYPE_NO_DATA ? "No data" : "No records");
    }
}
