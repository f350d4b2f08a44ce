/*
 * Shows a bottom sheet for choosing a location from stacked country, province and city lists, each
 * a single-column recycler view with its own CountrySelectAdapter. The type passed at construction
 * picks the mode. Type 1 closes as soon as a country is tapped, while any other type keeps the
 * sheet open for further levels and shows a confirm button. Each tap reports the picked name, a
 * level tag of "1", "2" or "3", and the item id to the inherited listener. initData must run
 * before the update methods, which call setNewData on adapters it creates, and the caller supplies
 * each level's data through that level's own update method.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.chat.adapter.CountrySelectAdapter;
import com.classic.buddha.ui.chat.model.CountryInfo;

import java.util.ArrayList;
import java.util.List;

public class UICountrySelectDialog extends DialogHelper {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.icClose)
    TextView icClose;

    @BindView(R.id.mHonsDetailView)
    RecyclerView mHonsDetailView;
    @BindView(R.id.mCountryView)
    RecyclerView mCountryView;
    @BindView(R.id.mProvincesView)
    RecyclerView mProvincesView;
    @BindView(R.id.mCitysView)
    RecyclerView mCitysView;

    private CountrySelectAdapter mAdapter;
    private CountrySelectAdapter mACountrydapter;
    private CountrySelectAdapter mProvincesdapter;
    private CountrySelectAdapter mCitysAdapter;

    /**
     * 1 selects the country-only mode, and every other value selects the multi-level mode.
     */
    private int type = 0;

    /**
     * This empty list is the starting list for all three adapters. The update methods give each
     * adapter its own data.
     */
    private List<CountryInfo> modelList = new ArrayList<>();
    private List<CountryInfo> topList = new ArrayList<>();

    /**
     * These hold the last name picked at each level and are set by the tap handlers.
     */
    private String countryName;
    private String provinceName;
    private String cityName;

    public UICountrySelectDialog(Activity context, int type) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.type = type;
        setFullHightScreen_height(0.6);
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mCountryView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ((SimpleItemAnimator) mCountryView.getItemAnimator()).setSupportsChangeAnimations(false);
        mACountrydapter = new CountrySelectAdapter(modelList, 1);
        mCountryView.setAdapter(mACountrydapter);
        mACountrydapter.setListener(new SimpleListener<Integer>() {
            @Override
            public void onClick(int position) {
                super.onClick();
                CountryInfo countryModel = (CountryInfo) mACountrydapter.getItem(position);
                if (listener != null) {
                    listener.onClick(countryModel.countryName, "1", countryModel.id);
                }
                // The country list is hidden after a pick, and tvCountry shows the chosen name in
                // its place.
                mCountryView.setVisibility(View.GONE);
                countryName = countryModel.countryName;
                tvCountry.setText(countryModel.countryName);
                // In mode 1 the country is the final answer, so the sheet closes here. In the
                // other mode it stays open.
                if (type == 1) {
                    dismiss();
                }
            }
        });
        mProvincesView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ((SimpleItemAnimator) mProvincesView.getItemAnimator()).setSupportsChangeAnimations(false);
        mProvincesdapter = new CountrySelectAdapter(modelList, 2);
        mProvincesView.setAdapter(mProvincesdapter);
        mProvincesdapter.setListener(new SimpleListener<Integer>() {
            @Override
            public void onClick(int position) {
                super.onClick();
                CountryInfo countryModel = (CountryInfo) mProvincesdapter.getItem(position);
                if (countryModel != null) {
                    if (listener != null) {
                        listener.onClick(countryModel.provinceName, "2", countryModel.id);
                    }
                }
                provinceName = countryModel.provinceName;
                // Only the province list is hidden here; the city list stays visible.
                mProvincesView.setVisibility(View.GONE);
            }
        });
        mCitysView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ((SimpleItemAnimator) mCitysView.getItemAnimator()).setSupportsChangeAnimations(false);
        mCitysAdapter = new CountrySelectAdapter(modelList, 3);
        mCitysView.setAdapter(mCitysAdapter);
        mCitysAdapter.setListener(new SimpleListener<Integer>() {
            @Override
            public void onClick(int position) {
                super.onClick();
                CountryInfo countryModel = (CountryInfo) mCitysAdapter.getItem(position);
                if (countryModel != null) {
                    if (listener != null) {
                        listener.onClick(countryModel.cityName, "3", countryModel.id);
                    }
                }
                // A city pick records the name but neither hides a list nor closes the sheet.
                // Closing is left to the icClose button.
                cityName = countryModel.cityName;
            }
        });
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The confirm button reports whatever tvCountry shows, tagged "3" with a fixed
                    // id of 1, then closes. In mode 1 the button is hidden, so users reach this
                    // path only in the other mode.
                    String title = tvCountry.getText().toString();
                    listener.onClick(title, "3", 1);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void updateCountryData(List<CountryInfo> mUIModelList) {
        // Besides loading countries, this sets the mode's title and placeholder text and shows or
        // hides the confirm button. Without this call the labels stay as the layout defines them.
        if (type == 1) {
            tvTitle.setText(App.getInstance().getLoaclLanguage().ask_select_country);
            tvCountry.setText(App.getInstance().getLoaclLanguage().ask_select_country);
            icClose.setVisibility(View.GONE);
        } else {
            tvTitle.setText(App.getInstance().getLoaclLanguage().ask_select_area);
            icClose.setText(App.getInstance().getLoaclLanguage().learn_confirm);
            tvCountry.setText(App.getInstance().getLoaclLanguage().ask_select_area);
            icClose.setVisibility(View.VISIBLE);
        }
        mACountrydapter.setNewData(mUIModelList);
    }

    public void updateProvincesData(List<CountryInfo> mUIModelList) {
        mProvincesdapter.setNewData(mUIModelList);
    }

    public void updateCitysData(List<CountryInfo> mUIModelList) {

        mCitysAdapter.setNewData(mUIModelList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_learn_select_date;
    }
}
