/*
 * Lays out three children, built in the constructor, inside a FrameLayout, each placed by its own
 * gravity rather than relative to the others. Each setter changes one child. backImageRes and
 * backGroundColor keep the last values set, so their getters can return them.
 */
package cn.droidlover.xdroidmvp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.util.ScreenUtils;

/**
 * Title bar built in code: a back image on the left, the title in the middle and a content text on
 * the right.
 */
public class UITitleBackView extends FrameLayout {
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvRightContent;
    /**
     * 0 until setBackImageView is called; the constructor sets no image.
     */
    private int backImageRes;
    /**
     * Only reflects setBackGroundColor; a background set another way leaves this value unchanged.
     */
    private int backGroundColor = Color.TRANSPARENT;

    public UITitleBackView(Context context) {
        this(context, null);
    }

    public UITitleBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp is both the bar height and the back image's square size, and 12 dp pads the icon
        // on each side: at density 3 that is 144 px with 36 px padding, leaving a 72 px icon area.
        int height = ScreenUtils.dp2px(context, 48);
        int padding = ScreenUtils.dp2px(context, 12);
        // A minimum only, so taller children can make the bar grow.
        setMinimumHeight(height);

        ivBack = new ImageView(context);
        ivBack.setPadding(padding, padding, padding, padding);
        // START rather than LEFT puts the back image on the right in right-to-left layouts.
        addView(ivBack, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // One line keeps a long title from making the bar taller.
        tvTitle.setSingleLine(true);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvRightContent = new TextView(context);
        tvRightContent.setTextColor(Color.parseColor("#333333"));
        tvRightContent.setPadding(padding, 0, padding, 0);
        addView(tvRightContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public String getTitleText() {
        // Never null, since TextView.getText returns empty text when nothing was set.
        return tvTitle.getText().toString();
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public int getBackImageView() {
        return backImageRes;
    }

    public void setBackImageView(int resId) {
        backImageRes = resId;
        ivBack.setImageResource(resId);
    }

    public boolean getBackImageVisiale() {
        return ivBack.getVisibility() == View.VISIBLE;
    }

    public void setBackImageVisiale(boolean visible) {
        // GONE rather than INVISIBLE, though in a FrameLayout the other children stay where they
        // are either way.
        ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getRightContentVisbile() {
        return tvRightContent.getVisibility() == View.VISIBLE;
    }

    public void setRightContentVisbile(boolean visible) {
        tvRightContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(int color) {
        backGroundColor = color;
        setBackgroundColor(color);
    }

    public void setOnBackImageClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }
}
