/*
 * Shared activity base that makes the window full screen without a title, optionally gets a
 * ViewModel, inflates a data-binding layout as content and then runs the subclass hooks in a fixed
 * order. The binding type and ViewModel type come from the type parameters. Loading-dialog helpers
 * share one lazily created dialog. A permission helper is built when a platform fragment attaches.
 */
package com.classic.buddha.base

import android.app.Fragment
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.droidlover.xdroidmvp.XDroidConf
import cn.droidlover.xdroidmvp.popwindow.LoadingDialog
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.classic.buddha.global.App
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class BaseActivity<VDB : ViewDataBinding, BVM : BaseViewModel> : AppCompatActivity() {

    protected abstract fun getLayoutId(): Int
    /**
     * Returning null skips ViewModel creation, which leaves mViewModel uninitialized, so such a
     * subclass must never read it.
     */
    protected abstract fun createViewModel(): Class<BVM>?
    protected abstract fun initListener()
    protected abstract fun init(savedInstanceState: Bundle?)

    abstract fun businessLogic(savedInstanceState: Bundle?)



    protected lateinit var mViewBind: VDB
    protected lateinit var mViewModel: BVM

    /**
     * Built on the first show or dismiss call and tied to this activity.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // 隐藏状态栏
        ScreenUtils.fullScreen(this)
        // Window features must be requested before content is set, which is why this precedes
        // setContentView below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)


        createViewModel()?.let {
            // The provider is backed by this activity's ViewModelStore, so the same instance is
            // returned again after a configuration change.
            mViewModel = ViewModelProvider(
                    viewModelStore,
                    ViewModelProvider.AndroidViewModelFactory(App.getInstance())
            ).get(it)
        }
        // Sets the process-wide default binding component before inflating.
        DataBindingUtil.setDefaultComponent(TestComponent())
        mViewBind = DataBindingUtil.setContentView<VDB>(this, getLayoutId())
        // Hooks run only after mViewBind is assigned, so each can use the binding; the order is
        // init, initListener, then businessLogic.
        init(savedInstanceState)
        initListener()

        // businessLogic always receives null here, not the saved state.
        businessLogic(null)

    }


    fun showLoadingDialog(content: String = "") {
        // Lets callers on background threads show the dialog.
        runOnUiThread {
            mLoadingDialog.show()
        }
    }

    fun dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            runOnUiThread {
                mLoadingDialog.dismiss()
            }
        }
    }

    /**
     * Dismisses only a showing dialog, on the calling thread.
     */
    fun dismissLoadingDialog(delay: Long = 0) {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }


    inline fun <reified T> getGenericType(): Class<T> {
        return T::class.java
    }

    lateinit var rxPermissions: RxPermissions

    /**
     * 动态批准
     */
    override fun onAttachFragment(fragment: Fragment?) {
        super.onAttachFragment(fragment)
        // Assigned each time a platform fragment attaches; reading rxPermissions before any attach
        // throws UninitializedPropertyAccessException.
        rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(XDroidConf.DEV)
    }

    override fun onStart() {
        super.onStart()

    }
}
