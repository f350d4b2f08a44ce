/*
 * Dialog fragment base whose subclass builds the binding. The binding is created in onCreateView
 * and its root returned, then initView runs once the view exists.
 */
package com.classic.buddha.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<V : ViewDataBinding>() : DialogFragment() {

    lateinit var mBinding: V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Reading mBinding before this assignment throws UninitializedPropertyAccessException.
        mBinding = getViewDataBinding(inflater, container)
        return mBinding.root
    }

    abstract fun getViewDataBinding(inflater: LayoutInflater, container: ViewGroup?): V

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }
}
