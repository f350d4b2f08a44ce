/*
 * setUpWithViewPager gives the strip a horizontal LinearLayoutManager when it has none, an inner
 * adapter that takes its count and titles from the pager's adapter, and a page-change listener. A
 * swipe, a tab tap and setCurrentItem all end in select. select stores currentItem, rebinds the
 * title adapter so the highlight moves, scrolls the tab into view and asks for a redraw. onDraw
 * then paints the indicator under the view at currentItem, but only while a pager is bound.
 */
package com.classic.buddha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.classic.buddha.R;

/**
 * A horizontal tab strip on a RecyclerView. Bound to a ViewPager it shows the page titles, marks
 * the current page with a line under its tab and follows page changes; it can also just hold an
 * adapter of its own.
 */
public class RecyclerTabLayout extends RecyclerView {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private ViewPager viewPager;
    private int currentItem;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // RecyclerView may mark itself as not drawing, depending on its over-scroll mode; without
        // this call onDraw could be skipped and the indicator never appear.
        setWillNotDraw(false);
        indicatorHeight = dp(2);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.color_theme));
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        // Assigned before setAdapter, because TitleAdapter reads viewPager in getItemCount and
        // onBindViewHolder.
        this.viewPager = viewPager;
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        setAdapter(new TitleAdapter());
        // Page swipes reach select through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Brings the strip in line with the page the pager already shows.
        select(viewPager.getCurrentItem());
    }

    /**
     * Selects the tab and, when bound, turns the pager to that page.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        // Turns the pager only when the page differs; when it does, the pager's listener also
        // calls select with the same position.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
        select(position);
    }

    private void select(int position) {
        currentItem = position;
        Adapter<?> adapter = getAdapter();
        // Only the built-in adapter is rebound, since its binding is what colours the selected
        // title; a caller's own adapter is left alone.
        if (adapter instanceof TitleAdapter) {
            adapter.notifyDataSetChanged();
        }
        // Scrolls only to a position inside the adapter; -1, or a position equal to the count, is
        // stored but not scrolled to.
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            smoothScrollToPosition(position);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || indicatorHeight <= 0 || getLayoutManager() == null) {
            return;
        }
        // findViewByPosition gives null when the selected tab is not laid out (scrolled off the
        // strip), and then no line is drawn.
        View tab = getLayoutManager().findViewByPosition(currentItem);
        if (tab == null) {
            return;
        }
        // The line spans the tab's width along the strip's bottom edge; with a strip 144px high
        // and a 6px indicator it fills y 138 to 144.
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        // Converts dp to pixels by the display density and truncates, e.g. at density 2.75, 16dp
        // is 44px and 2dp is 5px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class TitleAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Full strip height with wrapped width, so each tab is as wide as its title plus
            // padding, and the indicator matches that width.
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(16), dp(8), dp(16), dp(8));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            textView.setText(pagerAdapter == null ? null : pagerAdapter.getPageTitle(position));
            boolean selected = position == currentItem;
            textView.setSelected(selected);
            // Selected state and colour are set on every bind, so select's notifyDataSetChanged is
            // what moves the highlight.
            textView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_theme : R.color.color_666666));
            // Reads the holder's position at tap time rather than the position it was bound with,
            // and turns the pager with a smooth scroll.
            textView.setOnClickListener(v -> setCurrentItem(holder.getAdapterPosition(), true));
        }

        @Override
        public int getItemCount() {
            // The tab count mirrors the pager's page count, and is 0 while the pager has no
            // adapter.
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            return pagerAdapter == null ? 0 : pagerAdapter.getCount();
        }
    }
}
