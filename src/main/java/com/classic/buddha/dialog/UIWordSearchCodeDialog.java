/*
 * Bottom dialog, animated from below, that shows a wrapping grid of characters the user can toggle
 * and confirm as one string. updateData builds the adapter from the result's character list, and
 * it must run with a non-null list before Confirm is tapped, because the confirm handler reads
 * mAdapter. Confirm joins the selected characters in list order and sends (text, "1") to the
 * SimpleListener without closing the dialog. Cancel and every dismiss send "0" after the window
 * closes.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.ask.adapter.WordTextShowAdapter;
import com.classic.buddha.ui.library.model.DirectoryLearnData;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;
import java.util.Set;

public class UIWordSearchCodeDialog extends DialogHelper {

    private SimpleListener simpleListener;
    @BindView(R.id.tvCodeShow)
    TextView tvCodeShow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private WordTextShowAdapter mAdapter;
    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public UIWordSearchCodeDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        setFullWidthScreen();
        setFullHightScreen_height(0.8);
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    @Override
    protected void initView() {
        tvCancel.setText(App.getInstance().getLoaclLanguage().mine_cancel);
        tvConfirm.setText(App.getInstance().getLoaclLanguage().mine_confirm);
        tvCodeShow.setText(App.getInstance().getLoaclLanguage().search_select_char);

    }

    public void updateData(DirectoryLearnData result) {
        // A null list leaves the previous layout manager and adapter in place; otherwise each call
        // builds new ones, dropping any earlier selection.
        if (result.charList!=null){
            FlexboxLayoutManager layoutManagerT = new FlexboxLayoutManager(mContext);
            layoutManagerT.setFlexDirection(FlexDirection.ROW);
            layoutManagerT.setFlexWrap(FlexWrap.WRAP);
            //主轴对齐方式  左对齐
            layoutManagerT.setJustifyContent(JustifyContent.FLEX_START);
            mRecyclerView.setLayoutManager(layoutManagerT);
            mAdapter = new WordTextShowAdapter(result.charList);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
            mAdapter.setClickListener(new WordTextShowAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Taps only toggle selection; long clicks are consumed with no action.
                    mAdapter.toggleSelection(position);
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });

        }
    }

    @Override
    protected void initData() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> p = mAdapter.getData();
                String prefix = "";
                Set<Integer> selection = mAdapter.getSelection();
                // Characters join in list order, not tap order: data [a, b, c] with selection {2,
                // 0} gives "ac"; an empty selection still sends "".
                if (selection!=null&&selection.size()!=0){
                    for (int i = 0; i<p.size();i++){
                        if (selection.contains(i)){
                            prefix += p.get(i);
                        }

                    }
                }
              // The dialog stays open after sending; the listener decides whether to close it.
              if (simpleListener!=null){
                  simpleListener.onClick(prefix,"1");
              }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_word_search_code;
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Sent after the window closes, for Cancel and for any other dismiss, so the listener can
        // tell a closing from a confirmed "1" result.
        super.dismiss();
        if (simpleListener!=null){
            simpleListener.onClick("0");
        }
    }
}
