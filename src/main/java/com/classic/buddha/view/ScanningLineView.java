package com.classic.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.classic.buddha.R;

/**
 * The scanning line over a camera preview: a horizontal line drawn at the position the scan
 * animation sets, in pixels from the top of the view.
 */
public class ScanningLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int linePosition;

    public ScanningLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(R.color.color_theme));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setLinePosition(int position) {
        linePosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, linePosition, getWidth(), linePosition, paint);
    }
}
