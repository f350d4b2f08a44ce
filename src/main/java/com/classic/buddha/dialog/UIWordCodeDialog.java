/*
 * Bottom sheet that lets the user pick characters from a wrapping grid and also lists directory
 * entries below them; all results go out through one SimpleListener. updateData fills both lists
 * from a DirectoryLearnData and must run before Confirm is tapped, because the character adapter
 * is built there. Confirm sends the selected characters, joined in list order, with type "1". A
 * tapped directory row sends its id, article code and position. Every dismiss, including Cancel,
 * sends "0".
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.ask.adapter.WordTextShowAdapter;
import com.classic.buddha.ui.library.adapter.PopularAdapter;
import com.classic.buddha.ui.library.model.DirectoryLearnData;
import com.classic.buddha.ui.library.model.DirectoryLearnInfo;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UIWordCodeDialog extends DialogHelper {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvCodeShow)
    TextView tvCodeShow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built anew by each updateData call that carries a charList; it holds the character list and
     * the set of selected positions.
     */
    private WordTextShowAdapter mAdapter;
    /**
     * Single outlet for confirm, row-tap and dismiss events; while it is null those events are
     * dropped.
     */
    private SimpleListener simpleListener;

    @BindView(R.id.mLearnRecyclerView)
    RecyclerView mLearnRecyclerView;
    private PopularAdapter popularAdapter;

    private List<String> list = new ArrayList<>();

    private List<DirectoryLearnInfo> learnInfoList;

    public UIWordCodeDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        setFullWidthScreen();
        // 0.8 is passed as the share of screen height the dialog takes.
        setFullHightScreen_height(0.8);
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }


    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    protected void initData() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the chosen characters with no separator, in list order rather than tap
                // order: data ["a","b","c"] with selection {2, 0} gives "ac". With no selection
                // the result is "". The dialog stays open after confirming.
                List<String> data = mAdapter.getData();
                Set<Integer> selection = mAdapter.getSelection();
                String selectMsg = "";
                if (selection != null && selection.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (selection.contains(i)) {
                            selectMsg += data.get(i);
                        }
                    }
                }
                if (simpleListener != null) {
                    simpleListener.onClick(selectMsg, "1");
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvCancel.setText(App.getInstance().getLoaclLanguage().mine_cancel);
        tvConfirm.setText(App.getInstance().getLoaclLanguage().mine_confirm);
        tvCodeShow.setText(App.getInstance().getLoaclLanguage().search_select_char);

        mLearnRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The base constructor runs initView before this class's field initializers, so the list is made here.
        learnInfoList = new ArrayList<>();
        popularAdapter = new PopularAdapter(learnInfoList, 1);
        mLearnRecyclerView.setAdapter(popularAdapter);
    }

    @Override
    public void dismiss() {
        // The "0" notice is sent after the base dismiss runs; Cancel reaches here through
        // dialogDismiss.
        super.dismiss();
        if (simpleListener != null) {
            simpleListener.onClick("0");
        }
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_word_code;
    }

    public void updateData(DirectoryLearnData result) {
        if (result.charList != null) {
            // A wrapping row flexbox lets characters of varying width flow onto new lines, aligned
            // to the start.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            mRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new WordTextShowAdapter(result.charList);
            mRecyclerView.setAdapter(mAdapter);
            // The RecyclerView is kept out of nested scrolling with its parent.
            mRecyclerView.setNestedScrollingEnabled(false);

            mAdapter.setClickListener(new WordTextShowAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap flips that position in the adapter's selection set, which Confirm
                    // later reads; long presses are consumed with no effect.
                    mAdapter.toggleSelection(position);
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
        }

        // If the row list is null or empty, the directory list keeps its previous rows, and no row
        // listener is attached until a non-empty list arrives.
        if (result.overAllDirs != null && result.overAllDirs.rows != null && result.overAllDirs.rows.size() != 0) {
            popularAdapter.setNewData(result.overAllDirs.rows);
            popularAdapter.setListener(new SimpleListener() {
                @Override
                public void onClick(int position, String type) {
                    DirectoryLearnInfo item = popularAdapter.getItem(position);
                    if (simpleListener != null) {
                        // The row is looked up by adapter position at tap time, so it reflects the
                        // data from the latest setNewData.
                        simpleListener.onClick(item.directoryId, item.articleCode, position);
                    }
                }
            });
        }

    }


}
