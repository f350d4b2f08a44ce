/*
 * Binds article images into a banner carousel, one page per item, showing the thumbnail and, for
 * purchasable items, an underlined buy link. Tapping the thumbnail opens a full-screen viewer over
 * the same URL, and tapping the buy link opens SendEmailActivity carrying the item. Every bind
 * sets visibility and click listeners afresh, so a recycled holder never keeps an earlier item's
 * state.
 */
package com.classic.buddha.ui.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.download.SendEmailActivity;
import com.classic.buddha.ui.widget.ImageHolder;
import com.classic.buddha.ui.words.bean.ArticleImage;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageArticleAdapter extends BannerAdapter<ArticleImage, RecyclerView.ViewHolder> {
    /**
     * Held for the adapter's lifetime and used both to start the purchase screen and to build the
     * image popup.
     */
    private Context context;

    public ImageArticleAdapter(List<ArticleImage> mDatas, Context context) {
        super(mDatas);

        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every page is created by onCreateHolder with the same
        // layout.
        return  0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_article_image));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final ArticleImage data, int position, int size) {
        final ImageHolder imageHolder = (ImageHolder) holder;
        // An empty thumbnail skips the network load and hides the image view.
        if (!TextUtils.isEmpty(data.imageThumb)) {
            imageHolder.imageView.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(imageHolder.imageView, data.imageThumb, null);
        } else {
            imageHolder.imageView.setVisibility(View.GONE);
        }
        if (data.purchasable) {
            imageHolder.ivImageSave.setVisibility(View.GONE);
            imageHolder.tvImageBuy.setVisibility(View.VISIBLE);
            imageHolder.tvImageBuy.setText(App.getInstance().getLoaclLanguage().learn_image_buy);
            //加下划线
            imageHolder.tvImageBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // setFlags replaced all paint flags with the underline alone, which dropped
            // anti-aliasing, so it is turned back on here.
            imageHolder.tvImageBuy.getPaint().setAntiAlias(true);
        }else {
            imageHolder.tvImageBuy.setVisibility(View.GONE);//购买下载
            imageHolder.ivImageSave.setVisibility(View.GONE);
        }
        // Set on every bind, even while the link is hidden. The listener captures this bind's
        // data, so a recycled holder launches for its current item, which is passed under the key
        // "Data".
        imageHolder.tvImageBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntents(context)
                        .to(SendEmailActivity.class)
                        .putSerializable("Data", data)
                        .launch();
            }
        });
        imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDestroyOnDismiss releases the popup once it closes, so each tap builds a new
                // viewer. The empty long-press callback means a long press does nothing.
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .asImageViewer(imageHolder.imageView, data.imageThumb, true, Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK, new SmartGlideImageLoader(R.mipmap.ic_defult_bg), new OnImageViewerLongPressListener() {
            @Override
            public void onLongPressed(BasePopupView popupView, int position) {
            }
        }).show();
            }
        });
    }

}
