/*
 * A GSYVideoPlayer subclass with its own layout and start-button icons, plus a confirmation dialog
 * before playing while a network is available. showWifiDialog starts playback at once when
 * NetworkUtils reports no network. Otherwise it shows a UIButtonPopDialog that is built once and
 * then reused. The dialog's listener starts playback on "2" and only dismisses on "1". The
 * constructors keep their Context because the dialog needs it as an Activity.
 */
package com.classic.buddha.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;
import com.classic.buddha.dialog.UIButtonPopDialog;
import com.classic.buddha.global.App;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PetGSYVideoPlayer extends StandardGSYVideoPlayer {

    private UIButtonPopDialog confirmDialog;
    /**
     * Constructor context, cast to Activity when the dialog is built, so the player must be
     * created with an Activity context.
     */
    private Context context;

    public PetGSYVideoPlayer(Context context,
                             Boolean fullFlag) {
        super(context,
                fullFlag);
        this.context = context;

    }

    public PetGSYVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public PetGSYVideoPlayer(Context context,
                             AttributeSet attrs) {
        super(context,
                attrs);
        this.context = context;
    }
    /**
     * Shows ic_video_play_normal only while playing; the error state and every other state use
     * ic_video_play_stop. Each update also resets the bottom progress bar's drawable to the theme
     * colour.
     */
    @Override
    protected void updateStartImage() {

        if(mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.ic_video_play_normal);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.ic_video_play_stop);
            } else {
                imageView.setImageResource(R.mipmap.ic_video_play_stop);
            }

        }

        //底部进度条使用主题色
        mBottomProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.color.color_theme));

    }


    @Override
    public int getLayoutId() {
        // Layout that the base player inflates for this view.
        return R.layout.video_layout_normals;
    }


    /**
     * 无网络时直接播放，否则弹出非WIFI提示
     */
    @Override
    protected void showWifiDialog() {
       if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        } else {
            startPlayLogicDialog();
        }
    }


    private void startPlayLogicDialog() {
        // Built only on first use. Later calls reuse the same dialog and listener, so the three
        // texts are read from the language settings once.
        if(confirmDialog==null){
            confirmDialog = new UIButtonPopDialog((Activity) context);
            confirmDialog.setMessage(App.getInstance().getLoaclLanguage().video_not_wifi);
            confirmDialog.setConfirm(App.getInstance().getLoaclLanguage().video_not_wifi_confirm);
            confirmDialog.setCancel(App.getInstance().getLoaclLanguage().video_not_wifi_cancel);

            confirmDialog.setSimpleListener(new SimpleListener() {
                @Override
                public void onClick(String data) {
                     // "1" dismisses without playing, "2" starts playback and then dismisses, and
                     // any other value does nothing.
                     if(data == "1"){
                        confirmDialog.dismiss();
                    }else if(data == "2"){
                        startPlayLogic();
                        confirmDialog.dismiss();
                    }
                }
            });

        }
        // Touches outside the dialog don't dismiss it, so the user has to choose one of its
        // buttons.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }




}
