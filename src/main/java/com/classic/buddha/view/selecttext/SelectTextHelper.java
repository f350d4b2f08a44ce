/*
 * Builder gathers colours, sizes, timings and menu items; build creates the helper, which replaces
 * the TextView's touch, long-click and click listeners. The touch listener only records where the
 * finger went down, and the other two listeners use that point. A long press selects up to
 * mSelectTextLength characters and shows the two CursorHandle popups. Dragging a handle calls
 * moveTo, which reselects and repositions the handle, and releasing it queues showOperateWindow
 * after mPopDelay ms. State is shared through mSelectionStart and mSelectionEnd (both -1 when
 * nothing is selected), a single highlight span that is moved rather than recreated, and a scroll
 * listener that exists only while a selection does.
 */
package com.classic.buddha.view.selecttext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Magnifier;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user select text in a TextView (a chat bubble): a long press selects a few characters
 * and shows two handles to drag; once a drag ends a small menu with the builder's items (and
 * "select all") opens above the selection. What happens is reported to the OnSelectListener.
 */
public class SelectTextHelper {
    /**
     * Handle diameter in dp when the builder sets none.
     */
    private static final int DEFAULT_HANDLE_DP = 24;

    private final TextView mTextView;
    private final Context mContext;
    private final int mCursorHandleColor;
    /**
     * Held in pixels, converted once from the builder's dp value.
     */
    private final int mCursorHandleSize;
    private final boolean mSelectAll;
    private final boolean mSelectedAllNoPop;
    private final boolean mMagnifierShow;
    /**
     * Kept at 1 or more, so a long press on non-empty text always selects at least one character.
     */
    private final int mSelectTextLength;
    private final int mPopDelay;
    private final int mPopAnimationStyle;
    private final int mPopSpanCount;
    /**
     * The same list object the builder fills; the menu lists these after the optional "select
     * all".
     */
    private final List<Builder.Item> mItems;

    private OnSelectListener mSelectListener;
    private Spannable mSpannable;
    /**
     * One span object, created on the first selection and moved by setSpan, so at most one
     * highlight exists.
     */
    private BackgroundColorSpan mSelectedSpan;
    /**
     * -1 means no selection; isSelected also requires end to be greater than start.
     */
    private int mSelectionStart = -1;
    private int mSelectionEnd = -1;
    /**
     * The view-relative point of the last ACTION_DOWN; long-click and click listeners receive no
     * coordinates, so they read these.
     */
    private int mTouchX;
    private int mTouchY;

    private CursorHandle mStartHandle;
    private CursorHandle mEndHandle;
    private PopupWindow mOperateWindow;
    private Magnifier mMagnifier;
    /**
     * Kept as fields because removeCallbacks and removeOnScrollChangedListener only match the same
     * object; a fresh method reference would never be removed.
     */
    private final Runnable mShowOperateRunnable = this::showOperateWindow;
    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = this::onScrollChanged;

    private SelectTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mContext = mTextView.getContext();
        mCursorHandleColor = builder.mCursorHandleColor;
        mCursorHandleSize = dp(builder.mCursorHandleSizeInDp);
        mSelectAll = builder.mSelectAll;
        mSelectedAllNoPop = builder.mSelectedAllNoPop;
        mMagnifierShow = builder.mMagnifierShow;
        mSelectTextLength = Math.max(1, builder.mSelectTextLength);
        mPopDelay = builder.mPopDelay;
        mPopAnimationStyle = builder.mPopAnimationStyle;
        // Kept at 1 or more; buildMenu divides the items by this count.
        mPopSpanCount = Math.max(1, builder.mPopSpanCount);
        mItems = builder.mItems;
        init();
    }

    public interface OnSelectListener {
        /** A tap on text with nothing selected and no link under the finger. */
        void onClick(View v, String originalContent);

        /** A long press, after the first characters have been selected. */
        void onLongClick(View v);

        /**
         * Called on every change of the selection, including each step of a handle drag, with the
         * selected characters.
         */
        void onTextSelected(String content);

        /** The helper's menu closed. */
        void onDismiss();

        /**
         * Receives the URL of the first URLSpan under a tap when nothing is selected.
         */
        void onClickUrl(String url);

        /** Everything was selected and the builder asked for no menu of its own. */
        void onSelectAllShowCustomPop();

        /** The selection was cleared. */
        void onReset();

        /** A handle is being dragged, so a menu of the caller's should close. */
        void onDismissCustomPop();

        /** The page moved while text was selected. */
        void onScrolling();
    }

    public void setSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    private void init() {
        // Returns false so the TextView still handles the event and can still detect the long
        // press and the click.
        mTextView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mTouchX = (int) event.getX();
                mTouchY = (int) event.getY();
            }
            return false;
        });
        mTextView.setOnLongClickListener(v -> {
            int offset = mTextView.getOffsetForPosition(mTouchX, mTouchY);
            int length = mTextView.getText().length();
            // Empty text: the press is consumed but nothing is selected.
            if (length == 0) {
                return true;
            }
            // Keeps the start on a real character; e.g. with length 10, a press past the end gives
            // offset 10, so start 9 and end min(10, 11) = 10, which selects only the last
            // character.
            int start = Math.min(offset, length - 1);
            selectText(start, Math.min(length, start + mSelectTextLength));
            showHandles();
            if (mSelectListener != null) {
                mSelectListener.onLongClick(v);
            }
            return true;
        });
        mTextView.setOnClickListener(v -> {
            // A tap while text is selected only clears it and reaches no listener.
            if (isSelected()) {
                reset();
                return;
            }
            String url = urlAt(mTextView.getOffsetForPosition(mTouchX, mTouchY));
            if (mSelectListener == null) {
                return;
            }
            if (url != null) {
                mSelectListener.onClickUrl(url);
            } else {
                mSelectListener.onClick(v, mTextView.getText().toString());
            }
        });
    }

    /**
     * Clears the selection, the handles and the menu.
     */
    public void reset() {
        // Cancels a menu still queued by a drag, so it cannot open after the selection is gone.
        mTextView.removeCallbacks(mShowOperateRunnable);
        hideOperateWindow();
        hideHandles();
        if (mSpannable != null && mSelectedSpan != null) {
            mSpannable.removeSpan(mSelectedSpan);
        }
        // Read before the fields are cleared, so onReset is sent only when something was actually
        // selected.
        boolean wasSelected = isSelected();
        mSelectionStart = -1;
        mSelectionEnd = -1;
        // Pairs with the add in selectText; once nothing is selected, scrolling no longer reaches
        // this helper.
        mTextView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        if (wasSelected && mSelectListener != null) {
            mSelectListener.onReset();
        }
    }

    /**
     * Selects the whole text; then either the menu opens or, with setSelectedAllNoPop, the
     * listener is told to show its own.
     */
    public void selectAll() {
        int length = mTextView.getText().length();
        if (length == 0) {
            return;
        }
        // Hides the current menu first; it is then rebuilt without the "select all" entry, since
        // the whole text is now covered.
        hideOperateWindow();
        selectText(0, length);
        showHandles();
        if (mSelectedAllNoPop) {
            if (mSelectListener != null) {
                mSelectListener.onSelectAllShowCustomPop();
            }
        } else {
            postShowOperateWindow();
        }
    }

    private boolean isSelected() {
        return mSelectionStart >= 0 && mSelectionEnd > mSelectionStart;
    }

    private void selectText(int start, int end) {
        CharSequence text = mTextView.getText();
        if (!(text instanceof Spannable)) {
            // Rewrites the text as a Spannable buffer so a span can be attached; getText is then
            // read again below to obtain that buffer.
            mTextView.setText(text, TextView.BufferType.SPANNABLE);
        }
        mSpannable = (Spannable) mTextView.getText();
        if (mSelectedSpan == null) {
            // Keeps the RGB of the handle colour with alpha 0x55; the default 0xFF1379D6 becomes
            // 0x551379D6, a translucent highlight.
            int color = (mCursorHandleColor & 0x00FFFFFF) | 0x55000000;
            mSelectedSpan = new BackgroundColorSpan(color);
        }
        // The listener is added only on the change from no selection to a selection, so the many
        // selectText calls of a drag do not add it again.
        if (!isSelected()) {
            mTextView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        }
        mSelectionStart = start;
        mSelectionEnd = end;
        // Setting an already attached span moves it, which replaces the old highlight rather than
        // adding a second one.
        mSpannable.setSpan(mSelectedSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (mSelectListener != null) {
            mSelectListener.onTextSelected(mSpannable.subSequence(start, end).toString());
        }
    }

    private String urlAt(int offset) {
        CharSequence text = mTextView.getText();
        if (!(text instanceof Spannable)) {
            return null;
        }
        // A zero-length range returns the spans that touch the offset; when several do, the first
        // is used.
        URLSpan[] spans = ((Spannable) text).getSpans(offset, offset, URLSpan.class);
        return spans.length > 0 ? spans[0].getURL() : null;
    }

    private void onScrollChanged() {
        if (!isSelected()) {
            return;
        }
        if (mSelectListener != null) {
            mSelectListener.onScrolling();
        }
        // The start handle stands for both, since showHandles and hideHandles always act on the
        // pair.
        if (mStartHandle != null && mStartHandle.isShowing()) {
            showHandles();
        }
        if (mOperateWindow != null && mOperateWindow.isShowing()) {
            // Only the first scroll event of a sequence finds the menu showing, because hiding
            // sets mOperateWindow to null. The menu therefore returns mPopDelay ms after that
            // first event, placed from the layout at that moment.
            hideOperateWindow();
            postShowOperateWindow();
        }
    }

    private void showHandles() {
        // Both handles are created together, which hideHandles relies on when it checks only
        // mStartHandle.
        if (mStartHandle == null) {
            mStartHandle = new CursorHandle(true);
            mEndHandle = new CursorHandle(false);
        }
        mStartHandle.show();
        mEndHandle.show();
    }

    private void hideHandles() {
        if (mStartHandle != null) {
            mStartHandle.dismiss();
            mEndHandle.dismiss();
        }
    }

    private void postShowOperateWindow() {
        // Removing first keeps at most one show pending; two drag releases within the delay open
        // one menu.
        mTextView.removeCallbacks(mShowOperateRunnable);
        mTextView.postDelayed(mShowOperateRunnable, mPopDelay);
    }

    private void showOperateWindow() {
        // Skipped when the selection was cleared meanwhile or the TextView is no longer attached
        // to a window.
        if (!isSelected() || mTextView.getWindowToken() == null) {
            return;
        }
        List<Builder.Item> items = new ArrayList<>();
        // "select all" is offered only while some text lies outside the selection; with length 10
        // and a selection from 0 to 10 it is left out.
        if (mSelectAll && (mSelectionStart > 0 || mSelectionEnd < mTextView.getText().length())) {
            items.add(new Builder.Item(0, mContext.getString(android.R.string.selectAll), this::selectAll));
        }
        items.addAll(mItems);
        if (items.isEmpty()) {
            return;
        }
        // Any older menu is dismissed first, which also sends onDismiss to the listener.
        hideOperateWindow();
        View content = buildMenu(items);
        // Measured up front, because the position below needs the menu's width and height before
        // it is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mOperateWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Unclipped so the menu may be placed over the edges of the window.
        mOperateWindow.setClippingEnabled(false);
        if (mPopAnimationStyle != 0) {
            mOperateWindow.setAnimationStyle(mPopAnimationStyle);
        }
        // Fires each time the menu closes, including when a scroll, a drag or a rebuild hides it.
        mOperateWindow.setOnDismissListener(() -> {
            if (mSelectListener != null) {
                mSelectListener.onDismiss();
            }
        });
        Layout layout = mTextView.getLayout();
        int[] location = new int[2];
        mTextView.getLocationInWindow(location);
        int startLine = layout.getLineForOffset(mSelectionStart);
        int endLine = layout.getLineForOffset(mSelectionEnd);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // Centres the menu on the first selected character; e.g. TextView at window x 40, padding
        // 12, character at 100 and menu 200 wide gives x = 52.
        int x = location[0] + mTextView.getTotalPaddingLeft()
                + (int) layout.getPrimaryHorizontal(mSelectionStart) - width / 2;
        // Above the first selected line with an 8dp gap.
        int y = location[1] + mTextView.getTotalPaddingTop() + layout.getLineTop(startLine) - height - dp(8);
        if (y < 0) {
            // Too high for the window, so the menu goes below the last selected line instead, past
            // the handles, with the same 8dp gap.
            y = location[1] + mTextView.getTotalPaddingTop() + layout.getLineBottom(endLine) + mCursorHandleSize + dp(8);
        }
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Clamps x to 0 through screenWidth minus width; on a 1080px screen with a 200px menu, -30
        // becomes 0 and 950 becomes 880.
        x = Math.max(0, Math.min(x, screenWidth - width));
        mOperateWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, x, y);
    }

    private void hideOperateWindow() {
        if (mOperateWindow != null && mOperateWindow.isShowing()) {
            mOperateWindow.dismiss();
        }
        // Cleared even when nothing was showing, so later checks on mOperateWindow see no menu.
        mOperateWindow = null;
    }

    /**
     * The menu: rows of mPopSpanCount items, each an optional icon over its text.
     */
    private View buildMenu(List<Builder.Item> items) {
        LinearLayout menu = new LinearLayout(mContext);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setPadding(dp(6), dp(6), dp(6), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#333333"));
        background.setCornerRadius(dp(6));
        menu.setBackground(background);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // Starts a new row every mPopSpanCount items; 7 items with 5 per row give rows of 5
            // and 2. i starts at 0, so row is set before the first addView.
            if (i % mPopSpanCount == 0) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                menu.addView(row);
            }
            Builder.Item item = items.get(i);
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(dp(8), dp(4), dp(8), dp(4));
            // A drawableId of 0 means a text-only cell.
            if (item.drawableId != 0) {
                ImageView icon = new ImageView(mContext);
                icon.setImageResource(item.drawableId);
                cell.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
            }
            TextView label = new TextView(mContext);
            label.setText(item.text);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(label);
            // The menu closes before the item runs; "select all" may then open a new one.
            cell.setOnClickListener(v -> {
                hideOperateWindow();
                if (item.listener != null) {
                    item.listener.onClick();
                }
            });
            row.addView(cell);
        }
        return menu;
    }

    private void showMagnifier(float x, float y) {
        // android.widget.Magnifier needs Android P (API 28) or later.
        if (!mMagnifierShow || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (mMagnifier == null) {
            // Created on first use and kept for later drags.
            mMagnifier = new Magnifier(mTextView);
        }
        mMagnifier.show(x, y);
    }

    private void dismissMagnifier() {
        if (mMagnifier != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mMagnifier.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * A drop-shaped handle at one end of the selection, in a window of its own.
     */
    private class CursorHandle extends View {
        private final boolean isStart;
        private final PopupWindow window;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Where the finger sits inside the handle on touch-down, so the handle keeps the same grip
         * while it follows the finger.
         */
        private int touchOffsetX;
        private int touchOffsetY;

        CursorHandle(boolean isStart) {
            super(mTextView.getContext());
            this.isStart = isStart;
            paint.setColor(mCursorHandleColor);
            // A square, non-focusable window the size of the handle, so the handle floats over the
            // text without taking focus.
            window = new PopupWindow(this, mCursorHandleSize, mCursorHandleSize, false);
            window.setClippingEnabled(false);
            // A transparent background, so only the drawn drop shape shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A circle filling the view plus one filled quadrant gives a drop with a square
            // corner; with a 72px handle, r is 36 and the start handle's quadrant is 36,0 to
            // 72,36.
            float r = mCursorHandleSize / 2f;
            canvas.drawCircle(r, r, r, paint);
            // The square corner points at the text: up-right for the start, up-left for the end.
            if (isStart) {
                canvas.drawRect(r, 0, mCursorHandleSize, r, paint);
            } else {
                canvas.drawRect(0, 0, r, r, paint);
            }
        }

        boolean isShowing() {
            return window.isShowing();
        }

        void show() {
            Layout layout = mTextView.getLayout();
            // There is no layout before the first layout pass and no window token while the view
            // is detached; the handle is not placed in either case.
            if (layout == null || mTextView.getWindowToken() == null) {
                return;
            }
            int offset = isStart ? mSelectionStart : mSelectionEnd;
            int[] location = new int[2];
            mTextView.getLocationInWindow(location);
            // The start handle is shifted left by its full width, so its top-right corner meets
            // the character's left edge; the end handle's top-left corner sits there. Both hang
            // from the bottom of that character's line.
            int x = location[0] + mTextView.getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(offset)
                    - (isStart ? mCursorHandleSize : 0);
            int y = location[1] + mTextView.getTotalPaddingTop() + layout.getLineBottom(layout.getLineForOffset(offset));
            if (window.isShowing()) {
                // Moves the window that is already showing; -1 keeps its size.
                window.update(x, y, -1, -1);
            } else {
                window.showAtLocation(mTextView, Gravity.NO_GRAVITY, x, y);
            }
        }

        void dismiss() {
            window.dismiss();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchOffsetX = (int) event.getX();
                    touchOffsetY = (int) event.getY();
                    // A drag cancels any queued menu, hides the current one and asks the caller to
                    // close its own.
                    mTextView.removeCallbacks(mShowOperateRunnable);
                    hideOperateWindow();
                    if (mSelectListener != null) {
                        mSelectListener.onDismissCustomPop();
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates, because this window moves under the finger and
                    // view-relative values would shift with it.
                    moveTo((int) event.getRawX(), (int) event.getRawY());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dismissMagnifier();
                    // The menu reopens mPopDelay ms after the finger lifts.
                    postShowOperateWindow();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        /**
         * Moves this end of the selection to the character under the handle's tip; the two ends
         * never cross.
         */
        private void moveTo(int rawX, int rawY) {
            int[] location = new int[2];
            mTextView.getLocationOnScreen(location);
            // rawX minus the grip is the handle's left edge on screen; the start handle adds its
            // width to reach its tip, and the TextView's left edge is subtracted. E.g. rawX 500,
            // grip 20, size 72 and TextView at 40 give tipX 512.
            int tipX = rawX - touchOffsetX + (isStart ? mCursorHandleSize : 0) - location[0];
            // The handle hangs below its line, so the tip is taken 4dp above the handle's top to
            // land inside the text line.
            int tipY = rawY - touchOffsetY - location[1] - dp(4);
            int offset = mTextView.getOffsetForPosition(tipX, tipY);
            int length = mTextView.getText().length();
            if (isStart) {
                // The start stays between 0 and one before the end; with end 8 and offset 12 the
                // start becomes 7, keeping at least one character selected.
                int start = Math.max(0, Math.min(offset, mSelectionEnd - 1));
                // No change, so there is no redraw, no callback and no magnifier.
                if (start == mSelectionStart) {
                    return;
                }
                selectText(start, mSelectionEnd);
            } else {
                // The end stays between one after the start and the text length.
                int end = Math.min(length, Math.max(offset, mSelectionStart + 1));
                if (end == mSelectionEnd) {
                    return;
                }
                selectText(mSelectionStart, end);
            }
            // Only this handle is moved; the other end of the selection has not changed.
            show();
            // tipX and tipY are relative to the TextView, which is the frame Magnifier.show
            // expects.
            showMagnifier(tipX, tipY);
        }
    }

    public static class Builder {
        private final TextView mTextView;
        /**
         * An opaque default; the selection highlight uses the same RGB.
         */
        private int mCursorHandleColor = 0xFF1379D6;
        private float mCursorHandleSizeInDp = DEFAULT_HANDLE_DP;
        private boolean mSelectAll = true;
        private boolean mSelectedAllNoPop = false;
        private boolean mMagnifierShow = true;
        /**
         * Defaults: a long press selects 2 characters, the menu waits 100 ms, and each menu row
         * holds 5 items.
         */
        private int mSelectTextLength = 2;
        private int mPopDelay = 100;
        /**
         * 0 keeps the PopupWindow's default animation.
         */
        private int mPopAnimationStyle = 0;
        private int mPopSpanCount = 5;
        private final List<Item> mItems = new ArrayList<>();

        public Builder(TextView textView) {
            mTextView = textView;
        }

        /**
         * The action of one menu item.
         */
        public interface onSeparateItemClickListener {
            void onClick();
        }

        static class Item {
            final int drawableId;
            final String text;
            final onSeparateItemClickListener listener;

            Item(int drawableId, String text, onSeparateItemClickListener listener) {
                this.drawableId = drawableId;
                this.text = text;
                this.listener = listener;
            }
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            mCursorHandleColor = cursorHandleColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            mCursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        /** Whether the menu offers "select all". */
        public Builder setSelectAll(boolean selectAll) {
            mSelectAll = selectAll;
            return this;
        }

        /** After "select all" the listener shows its own menu instead of this one. */
        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            mSelectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder setMagnifierShow(boolean magnifierShow) {
            mMagnifierShow = magnifierShow;
            return this;
        }

        /** How many characters a long press selects. */
        public Builder setSelectTextLength(int selectTextLength) {
            mSelectTextLength = selectTextLength;
            return this;
        }

        /** Milliseconds between the end of a drag and the menu. */
        public Builder setPopDelay(int popDelay) {
            mPopDelay = popDelay;
            return this;
        }

        public Builder setPopAnimationStyle(int popAnimationStyle) {
            mPopAnimationStyle = popAnimationStyle;
            return this;
        }

        /** Items per menu row. */
        public Builder setPopSpanCount(int popSpanCount) {
            mPopSpanCount = popSpanCount;
            return this;
        }

        /**
         * Items appear in the order they are added, after "select all" when that entry is shown.
         */
        public Builder addItem(int drawableId, String text, onSeparateItemClickListener listener) {
            mItems.add(new Item(drawableId, text, listener));
            return this;
        }

        public SelectTextHelper build() {
            // The helper keeps this builder's item list, so items added after build also appear in
            // later menus.
            return new SelectTextHelper(this);
        }
    }
}
