/*
 * Shows the final screen of the verification flow, picking success or failure texts and icon from
 * one boolean argument. newInstance stores the flag under the "result" key. init reads it back and
 * fills the views from the localized strings in App. The single button finishes the host activity
 * in both cases.
 */
package com.classic.buddha.ui.mine.kyc

import android.os.Bundle
import android.view.View

import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.databinding.ActivityVerifySuccessBinding
import com.classic.buddha.global.App

/**
 * 认证结果fragment
 */
class AuthResultFragment : BaseFragment<ActivityVerifySuccessBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_verify_success

    override fun init(savedInstanceState: Bundle?) {
        mViewBind.layoutTitle.ivHeadBack.visibility = View.GONE
        // A missing arguments bundle or an absent key falls back to false, so the failure layout
        // is shown.
        val result = arguments?.getBoolean("result") ?: false
        if (result) {
            mViewBind.layoutTitle.tvHeadTitle.text = App.getInstance().loaclLanguage.kyc_authentication
            mViewBind.tvVerifyTitle.text = App.getInstance().loaclLanguage.kyc_certification_success_title
            mViewBind.tvVerifyTips.text = App.getInstance().loaclLanguage.kyc_certification_success_subtitle
            mViewBind.btnBegin.text = App.getInstance().loaclLanguage.global_done
            mViewBind.ivState.setImageResource(R.mipmap.ic_verify_success)
        } else {
            mViewBind.ivState.setImageResource(R.mipmap.ic_verify_fail)
            mViewBind.tvVerifyTitle.text =App.getInstance().loaclLanguage.kyc_certification_fail_title
            mViewBind.tvVerifyTips.text =App.getInstance().loaclLanguage.kyc_certification_fail_subtitle
            mViewBind.btnBegin.text = App.getInstance().loaclLanguage.global_return
        }
    }

    override fun initListener() {
        // Finishing the activity ends the whole flow rather than returning to an earlier step.
        mViewBind.btnBegin.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * The key must match the one read in init. Because the flag travels in the arguments
         * bundle, it survives when the fragment is recreated.
         */
        fun newInstance(success: Boolean): AuthResultFragment {
            val fragment = AuthResultFragment()
            val args = Bundle()
            args.putBoolean("result", success)
            fragment.arguments = args
            return fragment
        }
    }
}
