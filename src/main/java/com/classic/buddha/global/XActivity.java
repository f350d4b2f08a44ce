/*
 * Base activity for the app's screens. onCreate locks portrait and registers the activity with
 * AppManager, whose current activity hosts the popups shown here; onDestroy and onBackPressed call
 * finishActivity on it. onClick throttles taps and forwards them to widgetClick for subclasses to
 * override. Events tagged LOGIN_POP open a repeat-login popup guarded by the IS_LOGOUT preference.
 * appUserLogin opens a Netty TCP connection to the chat service and keeps it in a channel shared
 * by all activities.
 */
package com.classic.buddha.global;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XBaseActivity;
import cn.droidlover.xdroidmvp.util.IntentUtils;

import com.classic.buddha.dialog.CenterLogOutPopupView;
import com.classic.buddha.dialog.UIButtonPopDialog;
import com.classic.buddha.net.Api;
import com.classic.buddha.ui.chat.normal.ClientChanelInitializer;
import com.classic.buddha.ui.chat.normal.UserTypeEnum;
import com.classic.buddha.ui.third.CreateMemberActivity;
import com.classic.buddha.utils.AppManager;
import com.classic.buddha.utils.SharePreferceUtils;
import com.lxj.xpopup.XPopup;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

public class XActivity<P extends IPresent> extends XBaseActivity<P> implements View.OnClickListener {

    private UIButtonPopDialog confirmDialog;

    /**
     * Static, so one connection is shared by every activity; appUserLogin closes any existing one
     * before opening a replacement.
     */
    public static NioSocketChannel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置一直竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    //多语言字体大小不跟随系统字体
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if (TextUtils.equals(StringConstant.EventBus.LOGIN_POP, eventBusModel.getTag())) {//账号异地登录
            // The flag lives in preferences, so it holds across activities and restarts. Once it
            // is true, later LOGIN_POP events show nothing until it is set back to false.
            if (!SharePreferceUtils.getBoolean(StringConstant.IS_LOGOUT, false)) {//为了防止 连续请求 弹窗 重叠
                SharePreferceUtils.saveBoolean(StringConstant.IS_LOGOUT, true);
                logOutPopup(eventBusModel.getMsg());
            }
        } else if (TextUtils.equals(StringConstant.EventBus.USER_SCORE_PAY, eventBusModel.getTag())) {
        } else if (TextUtils.equals(StringConstant.EventBus.USER_PAY_AI_MEMBER, eventBusModel.getTag())) {
        }
    }

    //积分不够购买 弹框
    private void userScorePayDialog() {
        // The dialog is tied to whichever activity was current on the first call, not necessarily
        // this one. It is built once per activity instance and then reused. Its listener dismisses
        // on "1", and on "2" also opens CreateMemberActivity.
        Activity con = AppManager.getInstance().currentActivity();
        if (confirmDialog == null) {
            confirmDialog = new UIButtonPopDialog(con);
            confirmDialog.setMessage(App.getInstance().getLoaclLanguage().mine_score_pay_confirm);
            confirmDialog.setConfirm(App.getInstance().getLoaclLanguage().mine_go_invest);
            confirmDialog.setImageShow();
            //非会员登录
            confirmDialog.setSimpleListener(new SimpleListener() {
                @Override
                public void onClick(String items) {
                    if (items == "1") {
                        confirmDialog.dismiss();
                    } else if (items == "2") {
                        confirmDialog.dismiss();
                        IntentUtils.gotoActivity(con, CreateMemberActivity.class);
                    }
                }
            });
        }
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    public void appUserLogin() {
        // Defaults to 0 when no user id is stored. The id and a room flag of 0 are handed to
        // ClientChanelInitializer together with the APP_USER type code.
        int USER_ONLY_ID = SharePreferceUtils.getInt("USER_ONLY_ID",0);
        int ENTER_AI_ROOM = 0;
        if (channel != null) {
            channel.close();
            // channel.eventLoop().parent() is the NioEventLoopGroup that created the old channel,
            // so shutting it down stops that connection's threads before a new group is made.
            channel.eventLoop().parent().shutdownGracefully();
            channel = null;
        }
        NioEventLoopGroup group = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap()
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .handler(new ClientChanelInitializer(UserTypeEnum.APP_USER.getCode(),
                            USER_ONLY_ID, ENTER_AI_ROOM));
            // sync() blocks the calling thread until the connection completes and throws if it
            // fails. On failure the catch shuts down the new group, and channel stays null.
            ChannelFuture future = bootstrap.connect(new InetSocketAddress(Api.getChatService(), 29990)).sync();
            // The future has already completed here, and Netty runs a listener added to a
            // completed future right away.
            future.addListener((ChannelFuture futureListener) -> {
                if (futureListener.isSuccess()) {
                    XLog.e("--${userOnlyId}----->>user connect success!" + USER_ONLY_ID);
                } else {
                    XLog.e("--${userOnlyId}----->>user connect fail!" + USER_ONLY_ID);
                    futureListener.cause().printStackTrace();
                }
            });
            channel = (NioSocketChannel) future.channel();
        } catch (Exception ex) {
            group.shutdownGracefully();
            ex.printStackTrace();
        }
    }

    //重复登录  再次登录弹窗
    private void logOutPopup(String msg) {
        Activity activity = AppManager.getInstance().currentActivity();
        new XPopup.Builder(activity)
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CenterLogOutPopupView(activity, msg))
                .show();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);

    }

    @Override
    public P newP() {
        return getP();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }
    }

    long lastClick = 0;


    /**
     * Returns true when more than 500 ms have passed since the last accepted click, and records
     * that click. Rejected clicks do not move lastClick, whose starting value of 0 lets the first
     * click through. Example: clicks at 1000, 1300 and 1600 ms. 1000 passes; 1300 comes 300 ms
     * later and is dropped; 1600 comes 600 ms after 1000 and passes.
     */
    private boolean fastClick() {
        long now = System.currentTimeMillis();
        boolean flag = now - lastClick > 500L;
        if (flag) {
            lastClick = now;
        }
        return flag;
    }

    @Override
    public void showProgressDialog() {
        showLoading(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManager.getInstance().finishActivity(this);
    }
}
