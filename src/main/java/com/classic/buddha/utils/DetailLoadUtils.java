/*
 * Gates features on the saved login and membership state read through SharePreferceUtils, and
 * shows XPopup dialogs when access is refused. checkIsLogin shows a login popup and returns false
 * when the user is not logged in. checkIsPayUser only answers and shows no popup. The two
 * non-member popups send the user to CreateMemberActivity on confirm.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.classic.buddha.dialog.CenterLoginPopupView;
import com.classic.buddha.dialog.CenterNoFreePopupView;
import com.classic.buddha.ui.third.CreateMemberActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class DetailLoadUtils {

    /**
     * A single instance created eagerly; the class holds no other state.
     */
    public static final DetailLoadUtils loadUtils = new DetailLoadUtils();

    public static DetailLoadUtils getInstance() {
        return loadUtils;
    }

    /**
     * 判断用户是否登录
     */
    public boolean checkIsLogin(Context context) {
        // With no saved value this reads as false, so the user counts as logged out.
        boolean isLogin = SharePreferceUtils.getBoolean("IS_LOGIN", false);
        if (!isLogin) {
            // Back press and outside touches are both disabled, so the popup closes only through
            // its own views.
            new XPopup.Builder(context)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CenterLoginPopupView(context))
                    .show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 非会员弹窗提示
     */
    public CenterNoFreePopupView showPopupView(Context context) {
        CenterNoFreePopupView centerNoFreePopupView = new CenterNoFreePopupView(context);

        // A back press dismisses this popup, but outside touches do not.
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(centerNoFreePopupView)
                .show();

        // Attached after show(); confirm needs a later tap, so the listener is in place in time.
        // Dismissing does nothing extra.
        centerNoFreePopupView.setOnViewClickedListener(new CenterPopupView.OnViewClickedListener() {
            @Override
            public void onConfirm(BasePopupView base, View view) {
                Router.newIntents(context).to(CreateMemberActivity.class).launch();
            }

            @Override
            public void onDismiss() {
            }
        });

        return centerNoFreePopupView;
    }

    /**
     * 非会员弹窗提示
     */
    public CenterNoFreePopupView showNoFreePopupView(Context context, String desc) {
        // The same popup and behaviour as showPopupView, with desc passed to the popup.
        CenterNoFreePopupView centerNoFreePopupView = new CenterNoFreePopupView(context, desc);

        new XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(centerNoFreePopupView)
                .show();

        centerNoFreePopupView.setOnViewClickedListener(new CenterPopupView.OnViewClickedListener() {
            @Override
            public void onConfirm(BasePopupView base, View view) {
                Router.newIntents(context).to(CreateMemberActivity.class).launch();
            }

            @Override
            public void onDismiss() {
            }
        });

        return centerNoFreePopupView;
    }

    /**
     * 判断用户是否为付费用户
     */
    public Boolean checkIsPayUser() {
        // A member flag of 1, or any remaining count above 0, grants access: flag 0 with
        // surplusNum 3 returns true, while both values missing returns false.
        int isMmeber = SharePreferceUtils.getInt("user_IsMember", 0);
        Boolean isMem = false;
        if (isMmeber == 1) {
            isMem = true;
        }

        int surplusNum = SharePreferceUtils.getInt("surplusNum", 0);
        if (isMem) {
            return true;
        } else {
            if (surplusNum > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

}
