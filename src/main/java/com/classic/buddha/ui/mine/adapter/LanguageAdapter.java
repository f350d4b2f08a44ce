/*
 * Shows each language's local name in a draggable list and gives the row whose code matches the
 * stored source language a different text color from the rest.
 */
package com.classic.buddha.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.buddha.R;
import com.classic.buddha.model.MLanguage;

import java.util.List;

public class LanguageAdapter extends BaseItemDraggableAdapter<MLanguage, BaseViewHolder> {

    /**
     * Empty at first, so no row matches until updateLanguage runs. That method only stores the
     * code, so the list must be refreshed before the colors change.
     */
    private String sourceLang = "";
    private Context context;

    public LanguageAdapter(int layoutResId, Context context, @Nullable List<MLanguage> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void updateLanguage(String languageCode) {
        sourceLang = languageCode;
    }


    @Override
    protected void convert(BaseViewHolder helper, MLanguage item) {
        TextView tvLanguageValue = helper.getView(R.id.tvLanguageValue);
        tvLanguageValue.setText(item.languageNameLocal);

        if (sourceLang.equals(item.languageCode)){
            tvLanguageValue.setTextColor(Color.parseColor("#242E3D"));
        }else {
            tvLanguageValue.setTextColor(Color.parseColor("#040404"));
        }
    }
}
