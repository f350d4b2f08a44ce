// A replacement of EasyNavigationBar (com.next.easynavigation.view) for this build.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A page area above a bottom bar of tabs. Each tab shows its icon and title; selecting it shows
 * its fragment (added to the given FragmentManager on first use) and hides the others. In mode 1
 * a centre button sits between the tabs.
 */
public class EasyNavigationBar extends LinearLayout {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ADD = 1;
    private static final int CONTENT_ID = 0x0E0A0001;

    private final FrameLayout content;
    private final FrameLayout bar;
    private final LinearLayout tabsLayout;
    private final List<View> tabViews = new ArrayList<>();

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private float tabTextSize = 12;
    private int tabTextTop = 2;
    private int normalTextColor = 0xFF666666;
    private int selectTextColor = 0xFF333333;
    private String centerTextStr = "";
    private int centerLayoutRule;
    private boolean centerAlignBottom = true;
    private int centerIconSize = 36;
    private int centerLayoutHeight;
    private int navigationHeight = 60;
    private boolean canScroll;
    private int mode = MODE_NORMAL;
    private OnTabClickListener onTabClickListener;
    private OnCenterTabSelectListener onCenterTabSelectListener;
    private int selected;
    private Fragment shown;

    public interface OnTabClickListener {
        /** Returning true keeps the current tab. */
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(CONTENT_ID);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFFFFFFFF);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(navigationHeight)));
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(HORIZONTAL);
        bar.addView(tabsLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** In sp. */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** The gap between a tab's icon and its title, in dp. */
    public EasyNavigationBar tabTextTop(int tabTextTop) {
        this.tabTextTop = tabTextTop;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        this.selectTextColor = color;
        return this;
    }

    public EasyNavigationBar centerTextStr(String text) {
        this.centerTextStr = text;
        return this;
    }

    /** 1 lets the centre button rise above the bar; 0 keeps it inside. */
    public EasyNavigationBar centerLayoutRule(int rule) {
        this.centerLayoutRule = rule;
        return this;
    }

    public EasyNavigationBar centerAlignBottom(boolean alignBottom) {
        this.centerAlignBottom = alignBottom;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar centerIconSize(int size) {
        this.centerIconSize = size;
        return this;
    }

    /** In dp; 0 takes the bar's height. */
    public EasyNavigationBar centerLayoutHeight(int height) {
        this.centerLayoutHeight = height;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar navigationHeight(int height) {
        this.navigationHeight = height;
        return this;
    }

    /** Lays a view of the caller's over the bar. */
    public EasyNavigationBar addCustomView(View view) {
        bar.addView(view);
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        this.onCenterTabSelectListener = listener;
        return this;
    }

    /** Whether pages may be swiped; this bar switches pages by its tabs only. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        // This stub stores the flag and never reads it. In the library, it decides whether the
        // pages in its ViewPager can be swiped.
        this.canScroll = canScroll;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    /** Builds the tabs and shows the selected tab's page. */
    public void build() {
        bar.getLayoutParams().height = dp(navigationHeight);
        bar.setClipChildren(centerLayoutRule == 0);
        setClipChildren(centerLayoutRule == 0);
        tabsLayout.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < titleItems.length; i++) {
            if (mode == MODE_ADD && i == (titleItems.length + 1) / 2) {
                tabsLayout.addView(centerView(), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            View tab = tabView(i);
            tabViews.add(tab);
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        requestLayout();
        select(Math.min(selected, Math.max(0, titleItems.length - 1)));
    }

    /** Shows tab index without asking the tab listener. */
    public void selectTab(int index, boolean smoothScroll) {
        if (tabViews.isEmpty()) {
            selected = index;
            return;
        }
        select(index);
    }

    private void select(int index) {
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        selected = index;
        for (int i = 0; i < tabViews.size(); i++) {
            boolean on = i == index;
            View tab = tabViews.get(i);
            ImageView icon = tab.findViewWithTag("icon");
            TextView title = tab.findViewWithTag("title");
            int[] icons = on ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            title.setTextColor(on ? selectTextColor : normalTextColor);
        }
        if (fragmentManager == null || index >= fragmentList.size()) {
            return;
        }
        Fragment target = fragmentList.get(index);
        if (target == shown) {
            return;
        }
        String tag = "easy_navigation_" + index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            Fragment stale = fragmentManager.findFragmentByTag(tag);
            if (stale != null) {
                transaction.remove(stale);
            }
            transaction.add(CONTENT_ID, target, tag);
        }
        transaction.commitAllowingStateLoss();
        shown = target;
    }

    private View tabView(final int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setTag("icon");
        if (index < normalIconItems.length) {
            icon.setImageResource(normalIconItems[index]);
        }
        tab.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
        TextView title = new TextView(getContext());
        title.setTag("title");
        title.setText(titleItems[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        title.setTextColor(normalTextColor);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(tabTextTop);
        tab.addView(title, titleParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == selected) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabReSelectEvent(v, index);
                    }
                    return;
                }
                if (onTabClickListener == null || !onTabClickListener.onTabSelectEvent(v, index)) {
                    select(index);
                }
            }
        });
        return tab;
    }

    private View centerView() {
        LinearLayout center = new LinearLayout(getContext());
        center.setOrientation(VERTICAL);
        center.setGravity((centerAlignBottom ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL) | Gravity.CENTER_HORIZONTAL);
        if (centerLayoutHeight > 0) {
            center.setMinimumHeight(dp(centerLayoutHeight));
        }
        View button = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(selectTextColor);
        button.setBackground(circle);
        center.addView(button, new LinearLayout.LayoutParams(dp(centerIconSize), dp(centerIconSize)));
        if (centerTextStr != null && !centerTextStr.isEmpty()) {
            TextView text = new TextView(getContext());
            text.setText(centerTextStr);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            text.setTextColor(normalTextColor);
            center.addView(text);
        }
        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCenterTabSelectListener != null) {
                    onCenterTabSelectListener.onCenterTabSelectEvent(v);
                }
            }
        });
        return center;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
