/*
 * Shows a centred popup for a searched word. It has up to four formation names in fixed text views
 * and a grid of related WordInfo entries. The caller passes the search term to the constructor and
 * then calls setFormationData with both lists. The close button and dialogDismiss both end in
 * dismiss().
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.ask.model.WordInfo;
import com.classic.buddha.ui.words.adapter.WordsFormationPopAdapter;
import com.classic.buddha.ui.words.bean.WordFormationinfo;

import java.util.List;

public class UIFormationPopDialog extends DialogHelper {
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_name2)
    TextView tv_name2;

    @BindView(R.id.tv_name3)
    TextView tv_name3;

    @BindView(R.id.tv_name4)
    TextView tv_name4;

    @BindView(R.id.iv_formation)
    ImageView iv_formation;

    /**
     * Though it is named like an image, this is a RelativeLayout; the whole area acts as the close
     * button.
     */
    @BindView(R.id.iv_delete)
    RelativeLayout iv_delete;

    private Context context;

    @BindView(R.id.mWordRecyclerView)
    RecyclerView wordRecyclerView;

    @BindView(R.id.tvWordFormation)
    TextView tvWordFormation;

    private WordsFormationPopAdapter mAdapter;
    /**
     * Passed on to WordsFormationPopAdapter together with each list, with no further use in this
     * class.
     */
    private String searchName;


    public UIFormationPopDialog(Activity context, String searchName) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.searchName = searchName;
        setFullWidthScreen_80();
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
    }

    @Override
    protected void initData() {
        tvWordFormation.setText(App.getInstance().getLoaclLanguage().word_word_formation);
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    public void setFormationData(List<WordFormationinfo> wordFormationModel, List<WordInfo> modelList) {
        // A null or empty formation list leaves all four name views untouched. Otherwise the views
        // are filled in order: with 3 entries, tv_name to tv_name3 are made visible and set, and
        // tv_name4 is not changed.
        if (wordFormationModel != null && wordFormationModel.size() != 0) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(wordFormationModel.get(0).formationName);

            // Each slot is filled only if the list is long enough; entries after the fourth are
            // never shown.
            if (wordFormationModel.size() >= 2) {
                tv_name2.setVisibility(View.VISIBLE);
                tv_name2.setText(wordFormationModel.get(1).formationName);
            }

            if (wordFormationModel.size() >= 3) {
                tv_name3.setVisibility(View.VISIBLE);
                tv_name3.setText(wordFormationModel.get(2).formationName);
            }

            if (wordFormationModel.size() >= 4) {
                tv_name4.setVisibility(View.VISIBLE);
                tv_name4.setText(wordFormationModel.get(3).formationName);
            }
        }

        // The column count is the list size capped at 5: 3 words give 3 columns in one row, and 8
        // words give 5 columns over two rows.
        int modelSize = 0;
        if (modelList.size() < 5) {
            modelSize = modelList.size();
        } else {
            modelSize = 5;
        }

        wordRecyclerView.setLayoutManager(new GridLayoutManager(mContext, modelSize));
        ((SimpleItemAnimator) wordRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A new adapter is built on each call, so calling again replaces the grid's contents
        // instead of merging with them.
        mAdapter = new WordsFormationPopAdapter(modelList, searchName, 0);
        wordRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_formation;
    }

}
