/*
 * Shows a small dialog with two identity-verification choices. Tapping the ID card button reports
 * position 0 to the assigned listener, and tapping the passport button reports 1. The close icon
 * only dismisses. Both button labels are set from the app's localized language strings when the
 * view is set up.
 */
package com.classic.buddha.ui.mine.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.classic.buddha.base.BaseDialogFragment
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.DialogVerifyMethodSelectBinding
import com.classic.buddha.global.App

class VerifyMethodSelectDialog : BaseDialogFragment<DialogVerifyMethodSelectBinding>() {
    /**
     * Assign this before the buttons are tapped. If it is null, tapping a choice does nothing, and
     * the dialog stays open because only the close icon dismisses it.
     */
    var listener: IItemOnClickListener? = null

    override fun getViewDataBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogVerifyMethodSelectBinding {
        return DialogVerifyMethodSelectBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.btnIdCard.setOnClickListener {
            listener?.onClick(0, 0, it)
        }
        mBinding.btnPassport.setOnClickListener {
            listener?.onClick(1, 1, it)
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.btnPassport.text = App.getInstance().loaclLanguage.kyc_passport_verification
        mBinding.btnIdCard.text = App.getInstance().loaclLanguage.kyc_id_verification
    }

}
