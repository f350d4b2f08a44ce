/*
 * Fragment base that inflates a data-binding layout and then runs subclass hooks in order: init,
 * initListener, businessLogic. The hosting activity is captured in onAttach and used to build a
 * lazily created loading dialog. The show and dismiss helpers run on the main thread through
 * ThreadUtils.
 */
package com.classic.buddha.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import cn.droidlover.xdroidmvp.popwindow.LoadingDialog
import com.blankj.utilcode.util.ThreadUtils

/**
 * 描述：BaseFragment    <T : ViewDataBinding> ViewDataBinding 是所有DataBinding类的基类，
 * 子类继承BaseFragment时指定具体的DataBinding类。
 */

abstract class BaseFragment<VDB : ViewDataBinding> : Fragment() {

    abstract fun getLayoutId(): Int
    protected lateinit var mViewBind: VDB
    private lateinit var mActivity: Activity
    /**
     * Depends on mActivity, so the first show or dismiss call must come after onAttach.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(mActivity) }

    companion object {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the context is not an Activity.
        mActivity = context as Activity
    }

    abstract fun init(savedInstanceState: Bundle?)
    abstract fun initListener()
    abstract fun businessLogic(savedInstanceState: Bundle?)

    /**
     * Hooks run after onCreateView has assigned mViewBind, so each can use the binding; the saved
     * state is passed through to businessLogic.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
        initListener()
        businessLogic(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DataBindingUtil.setDefaultComponent(TestComponent())
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        mViewBind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mViewBind.root
    }

    fun showLoadingDialog(content: String = "") {
        // Runs the block on the main thread, so background callers can show the dialog.
        ThreadUtils.runOnUiThread {
            mLoadingDialog.show()
        }
    }

    fun dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            ThreadUtils.runOnUiThread{
                mLoadingDialog.dismiss()
            }
        }
    }

    /**
     * Dismisses only a showing dialog, and does not switch threads, so call it on the main thread.
     */
    fun dismissLoadingDialog(delay: Long = 0) {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

}
