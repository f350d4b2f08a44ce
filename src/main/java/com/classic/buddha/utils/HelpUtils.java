/*
 * Static helpers for views and intents: setting a TextView typeface from bundled font assets,
 * opening a contact link as a browser, email or dialer intent, grabbing one video frame, and
 * splitting a string. They also build a group avatar from stored and contact photos, and page
 * enterprise data ten entries at a time. goByUriToEverything dispatches to jumpUriToBrowser,
 * openEmailApp or callPhone according to the link type. The two paging methods share one logic:
 * each advances the page index stored on the passed-in data and wraps it to zero after the last
 * page.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mtjsoft.groupavatarslib.GroupAvatarsLib;
import cn.mtjsoft.groupavatarslib.layout.WechatLayoutManager;

import com.classic.buddha.R;
import com.classic.buddha.ui.ask.model.AskClassifyInfo;
import com.classic.buddha.ui.ask.model.AskEnterpriseData;
import com.classic.buddha.ui.ask.model.NetWorkInfo;
import com.classic.buddha.ui.chat.model.ChatContact;
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HelpUtils {
    /**
     * Index 0 restores the default typeface, and 1 and 2 load a font from the app's assets on
     * every call. Any other index leaves the current typeface unchanged.
     */
    public static void setTypeface(Context context, TextView tvBody, int index) {
        AssetManager mgr = context.getResources().getAssets();
        if (index == 0) {
            tvBody.setTypeface(Typeface.DEFAULT);
        } else if (index == 1) {
            tvBody.setTypeface(Typeface.createFromAsset(mgr, "fonts/KaiXinSong2.1.ttf"));
        } else if (index == 2) {
            tvBody.setTypeface(Typeface.createFromAsset(mgr, "fonts/ClavisSinica Regular.ttf"));
        }
    }


    /**
     * 覆蓋 名片上網址或社群
     *
     * @param url
     */
    public static void goByUriToEverything(Context context, NetWorkInfo url) {
        // Only youtube, facebook, twitter and phone are matched exactly. Any type containing
        // "email" opens the mail app, and every other type goes to the browser. type must not be
        // null, because the email check calls contains on it.
        if ("youtube".equals(url.type)) {
            jumpUriToBrowser(context, url.link);
        } else if ("facebook".equals(url.type)) {
            jumpUriToBrowser(context, url.link);
        } else if ("twitter".equals(url.type)) {
            jumpUriToBrowser(context, url.link);
        } else if (url.type.contains("email")) {
            openEmailApp(context, url.link);
        } else if ("phone".equals(url.type)) {
            callPhone(context, url.link);
        } else {
            jumpUriToBrowser(context, url.link);
        }
    }

    /**
     * 使用系统默认浏览器打开网页，并将网址作为参数传入
     *
     * @param url
     */
    public static void jumpUriToBrowser(Context context, String url) {
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url); // url为你要链接的地址
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 启动Email应用
     */
    public static void openEmailApp(Context context, String url) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the address
        // travels in EXTRA_EMAIL. The intent is started only if some activity can handle it;
        // otherwise nothing happens.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url});
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNum
     */
    public static void callPhone(Context context, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);

    }


    /**
     * Returns a frame chosen by the retriever, or null when setting the source or reading the
     * frame throws.
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // This setDataSource overload takes request headers, here an empty map.
            retriever.setDataSource(videoPath, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released on every path. An IOException from release is rethrown as
            // an unchecked exception.
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return bitmap;
    }

    /**
     * pattern is a regular expression for String.split, and trailing empty strings are dropped:
     * "a|b||" split on "\\|" gives [a, b]. The list is fixed-size and backed by the split array,
     * so add or remove throws.
     */
    public static List<String> updateAsList(String s, String pattern) {
       return  Arrays.asList(s.split(pattern));
    }

    /**
     * The stored "Photo" preference comes first, then each contact's friendPhoto in list order.
     * GroupAvatarsLib composes them into one avatar in imageView.
     */
    public static void getShow(Context context, ImageView imageView, List<ChatContact> list){
        List<String> listData = new ArrayList<>();

        listData.add(SharePreferceUtils.getString("Photo"));
        for (int i = 0;i<list.size();i++){
            listData.add(list.get(i).friendPhoto);
        }
        GroupAvatarsLib.init(context)
                .setSize(66)
                .setLayoutManager(new WechatLayoutManager())
                .setNickTextSize(0)
                .setRound(2)
                .setChildAvatarRound(2)
                .setGap(1)
                .setPlaceholder(R.mipmap.ic_user_profile)
                .setDatas(listData)
                .setImageView(imageView)
                .build();
    }

    /**
     * Returns page mPageSelect of data.list at ten entries per page, and also advances mPageSelect
     * on the input. With 25 entries, pages 0, 1 and 2 return entries 0-9, 10-19 and 20-24, and the
     * index goes 0 to 1, 1 to 2, then 2 back to 0. An empty list returns an empty page with index
     * 0.
     */
    public static AskEnterpriseData updateTypeByDatas(AskEnterpriseData data){
        AskEnterpriseData datas = new AskEnterpriseData();
        // BigDecimal division by 10 always terminates, and the result is rounded up, for
        // example 25 items gives 2.5, which becomes 3, and 24 items gives 2.4, which becomes 3.
        int pageAll = new BigDecimal(data.list.size()).divide(new BigDecimal(10)).setScale(0,BigDecimal.ROUND_UP).intValue();
        // If the index is past the end, end becomes the list size and start is not below it, so
        // the else branch returns the whole list.
        int start = data.mPageSelect *10;
        int end = Math.min(start + 10, data.list.size());
        List<AskClassifyInfo> list = new ArrayList<>();
        if (start < end) {
            // subList returns a view backed by data.list, so later changes to that list show
            // through the returned page.
            list = data.list.subList(start, end);
        } else {
            list = data.list.subList(0, end);
        }
        // subList never returns null. The page is empty when data.list is empty, and then the
        // index resets to 0.
        if (list == null || list.size() == 0) {
            list = data.list.subList(0, end);
            data.mPageSelect = 0;
        } else {
            // On the last page the index wraps to 0; otherwise it moves to the next page.
            if (data.mPageSelect == pageAll-1){
                data.mPageSelect = 0;
            } else {
                data.mPageSelect = data.mPageSelect + 1;
            }
        }
        datas.list = list;
        datas.mPageSelect = data.mPageSelect;
        return datas;
    }

    /**
     * Uses the same paging as updateTypeByDatas, applied to exterpriseList: ten entries per page,
     * page count rounded up, and the index advanced on the input and wrapped to 0 after the last
     * page.
     */
    public static AskEnterpriseData updateProductTypeByDatas(AskEnterpriseData data){
        AskEnterpriseData datas = new AskEnterpriseData();
        int pageAll = new BigDecimal(data.exterpriseList.size()).divide(new BigDecimal(10)).setScale(0,BigDecimal.ROUND_UP).intValue();
        int start = data.mPageSelect *10;
        int end = Math.min(start + 10, data.exterpriseList.size());
        List<EnterpriseTypeBean> list = new ArrayList<>();
        if (start < end) {
            list = data.exterpriseList.subList(start, end);
        } else {
            list = data.exterpriseList.subList(0, end);
        }
        if (list == null || list.size() == 0) {
            list = data.exterpriseList.subList(0, end);
            data.mPageSelect = 0;
        } else {
            if (data.mPageSelect == pageAll-1){
                data.mPageSelect = 0;
            } else {
                data.mPageSelect = data.mPageSelect + 1;
            }
        }
        datas.exterpriseList = list;
        datas.mPageSelect = data.mPageSelect;
        return datas;
    }

}
