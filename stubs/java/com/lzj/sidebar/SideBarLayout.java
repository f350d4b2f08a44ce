// A replacement of the SideBar library (com.lzj.sidebar) for this build.
package com.lzj.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A letter index (A to Z and #) along the right edge. Touching a letter tells the listener and
 * shows the letter large in the middle while the finger is down; onItemScrollUpdateSideBarText
 * marks the letter of the list's first visible row.
 */
public class SideBarLayout extends FrameLayout {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final LetterBar letterBar;
    private final TextView bigLetter;
    private OnSideBarLayoutListener listener;
    private int current = -1;

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        letterBar = new LetterBar(context);
        addView(letterBar, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));
        bigLetter = new TextView(context);
        bigLetter.setGravity(Gravity.CENTER);
        bigLetter.setTextColor(Color.WHITE);
        bigLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        bigLetter.setBackgroundColor(0x99000000);
        bigLetter.setVisibility(GONE);
        int box = (int) (72 * density);
        addView(bigLetter, new LayoutParams(box, box, Gravity.CENTER));
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    /** Marks the letter text starts with; text that starts with no letter marks #. */
    public void onItemScrollUpdateSideBarText(String text) {
        String first = text == null || text.isEmpty() ? "#" : text.substring(0, 1).toUpperCase();
        int index = LETTERS.length - 1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(first)) {
                index = i;
            }
        }
        current = index;
        letterBar.invalidate();
    }

    private class LetterBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = getHeight() / (float) LETTERS.length;
            for (int i = 0; i < LETTERS.length; i++) {
                paint.setColor(i == current ? 0xFF2F80ED : 0xFF666666);
                paint.setFakeBoldText(i == current);
                canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                bigLetter.setVisibility(GONE);
                if (action == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            }
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            if (index != current || action == MotionEvent.ACTION_DOWN) {
                current = index;
                bigLetter.setText(LETTERS[index]);
                bigLetter.setVisibility(VISIBLE);
                invalidate();
                if (listener != null) {
                    listener.onSideBarScrollUpdateItem(LETTERS[index]);
                }
            }
            return true;
        }
    }
}
