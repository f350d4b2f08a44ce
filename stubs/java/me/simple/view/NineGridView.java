// A replacement of NineGridView (me.simple.view) for this build.
package me.simple.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Up to nine images in a grid of three columns (two for two or four images, one larger square
 * for a single image). With more images than fit, the last cell is covered by "+n".
 */
public class NineGridView extends ViewGroup {
    private static final int SPAN_COUNT = 3;
    private static final int MAX_COUNT = 9;
    private final int itemGap;
    private int shownCount;
    private int columns = SPAN_COUNT;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ImageAdapter adapter) {
        removeAllViews();
        int count = adapter.getItemCount();
        shownCount = Math.min(count, MAX_COUNT);
        columns = shownCount == 1 ? 1 : shownCount == 2 || shownCount == 4 ? 2 : SPAN_COUNT;
        for (int i = 0; i < shownCount; i++) {
            ImageView image = new ImageView(getContext());
            image.setId(R.id.imageView);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            adapter.bindItem(image, i);
        }
        if (count > MAX_COUNT) {
            TextView extra = new TextView(getContext());
            extra.setId(R.id.tvExtra);
            extra.setGravity(Gravity.CENTER);
            extra.setBackgroundColor(0x80000000);
            extra.setTextColor(Color.WHITE);
            extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            extra.setText("+" + (count - MAX_COUNT));
            addView(extra);
            adapter.bindExtra(extra);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cell = (width - (SPAN_COUNT - 1) * itemGap) / SPAN_COUNT;
        cellSize = shownCount == 1 ? cell * 2 + itemGap : cell;
        int rows = shownCount == 0 ? 0 : (shownCount + columns - 1) / columns;
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * itemGap;
        int exact = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(exact, exact);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The "+n" cover lies on the last image.
            int cell = i < shownCount ? i : shownCount - 1;
            int left = getPaddingLeft() + (cell % columns) * (cellSize + itemGap);
            int top = getPaddingTop() + (cell / columns) * (cellSize + itemGap);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
