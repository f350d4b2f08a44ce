/*
 * Builds a pile of character tiles inside a PileView from a list of DailyWordInfo entries,
 * inflating one item view per entry. Each tile's background and margin come from its wordStructure
 * code, and the tile is tinted red or grey by whether the search text contains the entry's name.
 * The constructor inflates the layout and binds pileView, and setAvertWordDeyailImages depends on
 * that binding. Tapping a tile's top area passes the entry's wordName to the listener set through
 * setOnSimpleListener. After adding the tiles, the method sets the PileView's left padding from
 * the list size.
 */
package com.classic.buddha.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.util.GsonUtils;

import com.classic.buddha.R;
import com.classic.buddha.ui.ask.model.DailyWordInfo;

import java.util.List;

/**
 * @class describe 汉字拼装释义
 */

public class PileAvertView extends LinearLayout {
    private Context context = null;
    /**
     * Threshold for the count of entries beyond ten: below it the left padding is a fixed 80 px,
     * and at or above it the padding grows with the count.
     */
    public static final int VISIBLE_COUNT = 3;
    @BindView(R.id.pile_view)
    PileView pileView;

    /**
     * Stores the context before initView runs, because initView inflates with it.
     */
    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    /**
     * Delegates with null attributes, which already runs initView, so the layout is inflated once.
     */
    public PileAvertView(Context context) {
        this(context, null);
        this.context = context;

    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this LinearLayout and returns
        // this, so the bind call below fills this view's own fields, including pileView.
        View view = layoutInflater.inflate(R.layout.layout_group_pile_avert, this);
        ButterKnife.bind(view);
        // Keeps the pile out of a scrolling parent's nested scrolling.
        pileView.setNestedScrollingEnabled(false);
    }

    /**
     * Optional callback; while it is null, tile clicks do nothing. It is read at click time, so
     * setting it after the tiles are built still takes effect.
     */
    private SimpleListener simpleListener;

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }


    /**
     * Rebuilds all tiles from list. searchName may be null or empty, and then every structured
     * tile gets its red background. Each entry's wordStructure must be non-null because equals is
     * called on it. A null or empty list leaves the pile with no children and its padding
     * unchanged.
     */
    public void setAvertWordDeyailImages(final List<DailyWordInfo> list, String searchName) {
        // Clears tiles from any earlier call so repeated calls do not stack old tiles.
        pileView.removeAllViews();
        // Logs the whole list as JSON at error level on every call.
        XLog.e("-list-->>" + GsonUtils.objectToString(list));
        if (list != null && list.size() != 0) {
            // Hands the same list to the pile before the tiles are added. Type 2 selects the
            // smaller overlap values used when measuring and laying out. The pile pairs list
            // entries with children by index, so one tile per entry must be added in list order.
            pileView.getChildCounts(list, 2);
            for (int count = 0; count < list.size(); count++) {
                // Inflated with no parent, so the tile receives the pile's default layout params
                // when it is added.
                View view = View.inflate(context, R.layout.item_word_detail_image, null);

                LinearLayout wordStructureView = (LinearLayout) view.findViewById(R.id.mReleateWordStructure);
                TextView wordNameView = (TextView) view.findViewById(R.id.ItemWordsDetail);
                LinearLayout wordTopView = (LinearLayout) view.findViewById(R.id.mReleateWordTop);
                LinearLayout wordView = (LinearLayout) view.findViewById(R.id.mReleateWord);

                // These params are read here and written back after the structure branch, so
                // margin changes made below take effect when setLayoutParams is called.
                LinearLayout.LayoutParams topLayoutViewParams = (LinearLayout.LayoutParams) wordTopView.getLayoutParams();
                LinearLayout.LayoutParams wordViewParams = (LinearLayout.LayoutParams) wordView.getLayoutParams();

                // Visible by default and hidden only for structure code 0. A code outside 0 to 9
                // keeps the top area visible with no background set by this method.
                wordTopView.setVisibility(View.VISIBLE);

                final DailyWordInfo wordInfo = list.get(count);
                wordNameView.setText(wordInfo.wordName);

                if (wordInfo.wordStructure.equals("0")) {//单结构
                    wordTopView.setVisibility(View.GONE);
                } else {
                    //区分检索词一致的高亮显示
                    if (wordInfo.wordStructure.equals("1")) {//左右
                        // setMargins takes raw pixels, not dp. Structures 3, 6, 7 and 9 keep the
                        // margins they were inflated with.
                        wordViewParams.setMargins(6, 0, 0, 0);
                        // Red when the search text contains the entry's name, grey when it does
                        // not, and red when either string is empty. Example: search 日月 with name 日
                        // gives red; search 月 with name 日 gives grey. The same rule repeats for
                        // every structure below.
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_01);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_01);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_01);
                        }

                    } else if (wordInfo.wordStructure.equals("2")) {//上下
                        wordViewParams.setMargins(0, 0, 10, 0);
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_02);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_02);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_02);
                        }


                    } else if (wordInfo.wordStructure.equals("3")) {//上中下
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_03);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_03);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_03);
                        }

                    } else if (wordInfo.wordStructure.equals("4")) {//半包围_urw
                        wordViewParams.setMargins(8, 0, 0, 0);
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_04);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_04);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_04);
                        }

                    } else if (wordInfo.wordStructure.equals("5")) {//全包围
                        wordViewParams.setMargins(0, 0, 7, 0);
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_05);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_05);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_05);
                        }

                    } else if (wordInfo.wordStructure.equals("6")) {//品
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_06);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_06);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_06);
                        }

                    } else if (wordInfo.wordStructure.equals("7")) {//叕
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_07);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_07);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_07);
                        }

                    } else if (wordInfo.wordStructure.equals("8")) {//三
                        wordViewParams.setMargins(0, 0, 2, 0);
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_08);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_08);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_08);
                        }

                    } else if (wordInfo.wordStructure.equals("9")) {//朋
                        if (!TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(wordInfo.name)) {//不为空
                            if (searchName.contains(wordInfo.name)) { //包含
                                wordStructureView.setBackgroundResource(R.mipmap.ic_red_09);
                            } else {
                                wordStructureView.setBackgroundResource(R.mipmap.ic_grey_09);
                            }
                        } else {
                            wordStructureView.setBackgroundResource(R.mipmap.ic_red_09);
                        }
                    }
                }
                // Reapplying the params requests a new layout, so the margin set above is used.
                wordView.setLayoutParams(wordViewParams);
                wordTopView.setLayoutParams(topLayoutViewParams);
                // Added in list order, which keeps child index i paired with list entry i inside
                // the pile.
                pileView.addView(view);

                // Only the top area is clickable, so tiles with structure 0, whose top is hidden,
                // cannot be tapped. The callback receives the wordName captured for this entry.
                wordTopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (simpleListener != null) {
                            simpleListener.onClick(wordInfo.wordName);//回调
                        }
                    }
                });
            }
            // Example: 12 items gives 2 extras, which is below VISIBLE_COUNT, so padding is 80px.
            // 15 items gives 5 extras, so padding is 5 × 26 = 130px. With ten or fewer items the
            // left padding is zero.
            if (list.size() > 10) {
                // Counts the entries beyond the first ten.
                int size = list.size() - 10;
                int padding;
                if (size < VISIBLE_COUNT) {
                    padding = 80;
                } else {
                    padding = size * 26;
                }
                // Sets only the left padding and zeroes top, right and bottom.
                pileView.setPadding(padding, 0, 0, 0);
            } else {
                // Resets the left padding to zero and keeps the other three sides, so a pile
                // reused after a long list loses its extra shift.
                pileView.setPadding(0, pileView.getPaddingTop(), pileView.getPaddingRight(), pileView.getPaddingBottom());
            }
        }
    }

    /**
     * Converts dp to pixels with the display density; for example, 10 dp at density 3 gives 30 px.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
