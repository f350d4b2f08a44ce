/*
 * A base activity that stores itself as `context` and caches screen width, screen height and
 * status-bar height in `onCreate`. Subclasses call its helpers to lay content under the status bar
 * and set the bar's icon tone, colour or window background. They call `switchFragment` to swap
 * fragments in one container, and `getRxPermissions` to get a permission helper. `switchFragment`
 * keeps the shown fragment in `currentFragment`, so every swap should go through it.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.R;
import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.util.ScreenUtils;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {

    public Activity context;
    protected int statusBarHeight;//状态栏的高度
    protected int screenWidth;//屏幕的宽度
    protected int screenHeight;//屏幕的高度

    private RxPermissions rxPermissions;//权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // These values are read once here and never refreshed, not even in
        // `onConfigurationChanged`, so after rotation they still describe the first orientation.
        screenWidth = ScreenUtils.getWindowWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(context);
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);

    }
    protected void setStatusBlack(){
        // `LAYOUT_FULLSCREEN` lets content draw under the status bar, and `LIGHT_STATUS_BAR` asks
        // for dark icons. `StatusBarUtil` is then called as well.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.StatusBarLightMode(this);
    }
    protected void setStatusBlack(boolean isBlack){
        // With `false` only the fullscreen layout flag is set. Dropping the light flag returns the
        // status-bar icons to light, and the same choice is passed on to `StatusBarUtil`.
        if(isBlack)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
             else
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.StatusBarLightMode(this,isBlack);
    }

    protected void setStatusColor(boolean isTitle) {
        if (isTitle) {
            // `setStatusBarColor` exists from API 21, so older devices skip this and keep their
            // default bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }
    protected void setStatusColor(boolean isTitle,int colorType) {
        if (isTitle) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // colorType 1 to 5 each pick one colour resource. Any other value still applies
                // the fullscreen flags but leaves the bar colour unchanged.
                if(colorType==1){
                    getWindow().setStatusBarColor(getResources().getColor(R.color.color_white));
                }else if(colorType==2){
                    getWindow().setStatusBarColor(getResources().getColor(R.color.color_theme));
                }else if(colorType==3){
                    getWindow().setStatusBarColor(getResources().getColor(R.color.color_e3e3e3));
                }else if(colorType==4){
                    getWindow().setStatusBarColor(getResources().getColor(R.color.pop_banner_ground));
                }else if(colorType==5){
                    getWindow().setStatusBarColor(getResources().getColor(R.color.color_000000));
                }
            }
        }
    }
    protected void setStatusBackGround(boolean isTitle) {
        if (isTitle) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Puts a drawable on the window itself, which shows through under the status bar
                // once content is laid out fullscreen.
                getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_theme_000);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private Fragment currentFragment;//当前的Fragment

    //Fragment 切换
    protected void switchFragment(int layoutId, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first time a fragment is shown it is added with its class name as tag. Later
        // switches only hide and show, so each fragment keeps its view and state.
        if (!to.isAdded()) { // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment); // 隐藏当前的fragment
            }
            transaction.add(layoutId, to, to.getClass().getName()); // 添加
        } else {
            transaction.hide(currentFragment).show(to); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = to;
        // Unlike `commit`, this does not throw when called after the activity has saved its state,
        // but that transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    protected RxPermissions getRxPermissions() {
        // A new `RxPermissions` is built on every call, replacing the stored one. Logging is on
        // only when `XDroidConf.DEV` is set.
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(XDroidConf.DEV);
        return rxPermissions;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
    }
}
