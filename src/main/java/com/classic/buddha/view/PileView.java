/*
 * Lays its children out left to right in wrapping rows and pulls each child after the first in a
 * row leftward by an overlap, so the tiles pile onto each other. The overlap is computed from that
 * child's DailyWordInfo.wordStructure, and a negative overlap leaves a gap instead. getChildCounts
 * must be called before measuring, with a list whose entry i belongs to child i. This matters
 * because onMeasure and onLayout both index imageList and getChildAt with the same i and loop over
 * the list size. Type 1 selects the larger home overlaps, and any other type selects the smaller
 * ones.
 */
package com.classic.buddha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.classic.buddha.R;
import com.classic.buddha.ui.ask.model.DailyWordInfo;

import java.util.ArrayList;
import java.util.List;

public class PileView extends ViewGroup {
    protected float vertivalSpace; // 行间距
    /**
     * Starts from the styled attribute but is overwritten for each child in onMeasure and
     * onLayout, so after a pass it holds the last child's overlap.
     */
    protected float pileWidth = 0;
    /**
     * Replaced by reference in getChildCounts, not copied.
     */
    public List<DailyWordInfo> imageList = new ArrayList<DailyWordInfo>();
    /**
     * 1 chooses the home overlaps; any other value, including the default 0 and the 2 passed by
     * PileAvertView, chooses the smaller ones.
     */
    private int type = 0;

    public PileView(Context context) {
        this(context, null, 0);
    }

    public PileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        // 索引1为行间距，索引0为叠加宽度
        vertivalSpace = a.getDimension(1, dp2px(0));
        // Both attributes default to 0 px because dp2px(0) returns 0.
        pileWidth = a.getDimension(0, dp2px(0));
        // Returns the TypedArray to the system; it must not be read after this call.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that the setMeasuredDimension call at the end replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽方向的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //获取宽的数值
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        //获取高方向的模式
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        //获取高的数值
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);

        int resultWidth = 0;
        int resultHeight = 0;
        //记录每行最大高度
        int rowHeightMax = 0;
        // Running width of the current row, already reduced by the overlaps of the row's later
        // children.
        int rowWidthSum = 0;
        //记录当前行索引
        int idx = 0;
        // Holds the list size, so the last-row totals are added when i reaches the final list
        // index, whether or not that child is GONE.
        int notGoneCount = imageList.size();
        int border = 1;

        for (int i = 0; i < imageList.size(); i++) {
            View childAt = getChildAt(i);
            final DailyWordInfo childInfo = imageList.get(i);
            if (type == 1) {//首页
                pileWidth = updateChaildHomePileWidth(childInfo);
            } else {
                pileWidth = updateChaildPileWidth(childInfo);
            }

            //如果view的状态为Gone的时候，不做宽高测量
            if (childAt.getVisibility() == View.GONE) {
                // A GONE last child still closes the open row here, because the loop ends after
                // it.
                if (i == notGoneCount - 1) {
                    //如果到了最后一行，则累加行高和父控件的宽度
                    resultHeight += rowHeightMax;
                    //和下一个行宽比较

                    resultWidth = Math.max(resultWidth, rowWidthSum);
                }
                continue;
            }
            //如果child不是gone的话，需要测量一下
            measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) childAt.getLayoutParams();
            //测量child实际占有的宽高，包括margin
            int childWidth = childAt.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childAt.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Row width before this child; it becomes the finished row's width if this child
            // wraps.
            int temSum = rowWidthSum;
            rowWidthSum += childWidth;
            // Unless the child starts the row, its overlap is subtracted before the comparison.
            // Example with 300 px available and a 24 px overlap: a row sum of 280 plus a 40 px
            // child gives 320, and 320 minus 24 is 296. The child stays on the row, and the row
            // sum becomes 296. A negative overlap makes the test stricter.
            if ((rowWidthSum - (idx > 0 ? pileWidth : 0)) > widthVal - getPaddingLeft() - getPaddingRight()) {//需要另起一行了
                //比较行宽，看哪一行的宽度最宽，就选哪一行。
                resultWidth = Math.max(resultWidth, temSum);
                // The float row spacing is added, and the compound assignment truncates the result
                // to int.
                resultHeight += rowHeightMax + vertivalSpace;
                //重置行宽
                rowWidthSum = childWidth;
                //重置最高行高
                rowHeightMax = childHeight;
                // The wrapped child starts the new row, and idx becomes 1 at the end of the loop,
                // so the next child is shifted.
                idx = 0;
            } else {
                if (idx > 0) {
                    rowWidthSum = (int) (rowWidthSum - pileWidth);
                }
                //如果当前行宽没有超过父容器宽度，则选取较高的行高
                rowHeightMax = Math.max(rowHeightMax, childHeight);
            }

            // Extra width added once, to the last row: 10 px for ten or fewer entries, otherwise
            // 42 px per entry beyond ten, so 12 entries add 84 px. Both type branches compute the
            // same value.
            border = type == 2 ? 10 : 10;

            if (type == 2) {
                if (imageList.size() > border) {
                    int count = imageList.size();
                    border = (count - border) * 42;
                }
            } else {
                if (imageList.size() > border) {
                    int count = imageList.size();
                    border = (count - border) * 42;
                }
            }

            //如果到了最后一行，则累加行高和父控件的宽度
            if (i == notGoneCount - 1) {
                resultWidth = Math.max(rowWidthSum, resultWidth) + border;
                resultHeight += rowHeightMax;
            }
            idx++;
        }
        // An exact width spec discards the computed width, including the extra. Otherwise the
        // padding is added, such as the left padding PileAvertView sets.
        if (widthMode == MeasureSpec.EXACTLY) {
            //宽为精准值，则使用分配的值
            resultWidth = widthVal;
        } else {
            //否则需要加上padding作为最终宽度
            resultWidth += (getPaddingLeft() + getPaddingRight());
        }
        if (mode == MeasureSpec.EXACTLY) {
            //如果高为精准值，则使用分配的值
            resultHeight = heightVal;
        } else {
            //否则需要加上padding值作为最终高度
            resultHeight += getPaddingBottom() + getPaddingTop();
        }
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Available width; the wrap test below compares each child's right edge plus the right
        // padding with it.
        int parentWidth = r - l;
        //移动的X坐标
        int childLeft = getPaddingLeft();
        //移动的Y坐标
        int childTop = getPaddingTop();
        int lineMaxHeight = 0;
        int childIdx = 0;
        // Loops over the list size, so the pile must hold at least that many children.
        int childCount = imageList.size();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            final DailyWordInfo childInfo = imageList.get(i);
            if (type == 1) {//首页
                pileWidth = updateChaildHomePileWidth(childInfo);
            } else {
                pileWidth = updateChaildPileWidth(childInfo);
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // Full width including margins, used both for the wrap test and for advancing to the
            // next position.
            int childWidth = lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();

            // Wrapping here uses measured widths and the position shifted by this child's overlap,
            // matching onMeasure.
            if (childIdx > 0) {
                childLeft = (int) (childLeft - pileWidth);
            }
            // A wrapped child is placed at the left padding with no shift, like the first child of
            // a row in onMeasure.
            if (childLeft + childWidth + getPaddingRight() > parentWidth) {
                childLeft = getPaddingLeft();
                //另起一行
                childTop = (int) (childTop + lineMaxHeight + vertivalSpace);
                //另起一行后，行高肯定从0开始，所以必须重置，否则行高错乱
                lineMaxHeight = 0;
                // childIdx counts within a row. The first child of a row is not shifted.
                childIdx = 0;
            }
            //根据子View的测量宽高布局
            child.layout(childLeft + lp.leftMargin,
                    childTop + lp.topMargin,
                    childLeft + lp.leftMargin + child.getMeasuredWidth(),
                    childTop + lp.topMargin + child.getMeasuredHeight());
            // Advances by the full width; the next child subtracts its own overlap at its turn.
            childLeft += childWidth;
            int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            lineMaxHeight = Math.max(lineMaxHeight, childHeight);
            childIdx++;
        }
    }

    /**
     * Children declared in XML get MarginLayoutParams, which the casts in onMeasure and onLayout
     * require.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 只支持MarginLayoutParams
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params, as PileAvertView does, giving wrap-content
        // size and zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * 只支持MarginLayoutParams
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Converts dp to pixels with the display density.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * Only stores the list and type; it neither requests a layout nor touches the children, so it
     * must run before the matching children are measured.
     */
    public void getChildCounts(List<DailyWordInfo> list, int type) {
        this.imageList = list;
        this.type = type;
    }

    /**
     * Home overlap per structure code: -2 dp, a gap, for 0, 1, 4 and 9, and 12 dp for every other
     * code, including unknown ones. At density 2 that is -4 px or 24 px. wordStructure must be
     * non-null. The boxed result is unboxed when assigned to pileWidth.
     */
    public Float updateChaildHomePileWidth(DailyWordInfo wordInfo) {
        float dp2px = 0;
        if (wordInfo.wordStructure.equals("0")) {//单结构
            dp2px = -dp2px(2);
        } else {//汉字
            if (wordInfo.wordStructure.equals("1")) {//左右
                dp2px = -dp2px(2);
            } else if (wordInfo.wordStructure.equals("2")) {//上下
                dp2px = dp2px(12);
            } else if (wordInfo.wordStructure.equals("3")) {//上中下
                dp2px = dp2px(12);
            } else if (wordInfo.wordStructure.equals("4")) {//半包围
                dp2px = -dp2px(2);

            } else if (wordInfo.wordStructure.equals("5")) {//全包围
                dp2px = dp2px(12);
            } else if (wordInfo.wordStructure.equals("6")) {//品
                dp2px = dp2px(12);
            } else if (wordInfo.wordStructure.equals("7")) {//叕
                dp2px = dp2px(12);
            } else if (wordInfo.wordStructure.equals("8")) {//三
                dp2px = dp2px(12);
            } else if (wordInfo.wordStructure.equals("9")) {//朋
                dp2px = -dp2px(2);
            } else {
                dp2px = dp2px(12);
            }
        }
        return dp2px;
    }

    /**
     * Same mapping with smaller values: -1 dp for 0, 1, 4 and 9, and 8 dp otherwise. At density 3
     * that is -3 px or 24 px.
     */
    public Float updateChaildPileWidth(DailyWordInfo wordInfo) {
        float dp2px = 0;
        if (wordInfo.wordStructure.equals("0")) {//单结构
            dp2px = -dp2px(1);
        } else {//汉字
            if (wordInfo.wordStructure.equals("1")) {//左右
                dp2px = -dp2px(1);
            } else if (wordInfo.wordStructure.equals("2")) {//上下
                dp2px = dp2px(8);
            } else if (wordInfo.wordStructure.equals("3")) {//上中下
                dp2px = dp2px(8);
            } else if (wordInfo.wordStructure.equals("4")) {//半包围
                dp2px = -dp2px(1);

            } else if (wordInfo.wordStructure.equals("5")) {//全包围
                dp2px = dp2px(8);
            } else if (wordInfo.wordStructure.equals("6")) {//品
                dp2px = dp2px(8);
            } else if (wordInfo.wordStructure.equals("7")) {//叕
                dp2px = dp2px(8);
            } else if (wordInfo.wordStructure.equals("8")) {//三
                dp2px = dp2px(8);
            } else if (wordInfo.wordStructure.equals("9")) {//朋
                dp2px = -dp2px(1);
            } else {
                dp2px = dp2px(8);
            }
        }
        return dp2px;
    }
}
