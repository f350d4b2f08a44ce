/*
 * Shows the instruction screen that comes before document capture. It picks passport or ID card
 * tips and a sample image from verifyMethod in the activity-scoped IdentityViewModel. Its back and
 * begin buttons ask the host IdentityAuthHomeActivity to switch to screen 1 or 3, and the cast
 * requires that activity as host.
 */
package com.classic.buddha.ui.mine.kyc

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.databinding.ActivityVerifyTipBinding
import com.classic.buddha.global.App

class RealNameGuideFragment : BaseFragment<ActivityVerifyTipBinding>() {


    /**
     * Shared with the activity and its other fragments through activityViewModels, so a
     * verifyMethod set elsewhere is read here.
     */
    val mViewModel: IdentityViewModel by activityViewModels()

    override fun getLayoutId()= R.layout.activity_verify_tip

    override fun init(savedInstanceState: Bundle?) {
        mViewBind.btnBegin.text = App.instance.loaclLanguage.global_begin

        // Only 1 selects passport content; 0 or any other value falls through to the ID card tips
        // and sample image.
        if (mViewModel.verifyMethod==1) { //passport
            mViewBind.ivCase.setImageResource(R.mipmap.ic_case_passport)
            mViewBind.layoutTitle.tvHeadTitle.text = App.instance.loaclLanguage.me_identity
            mViewBind.tvVerifyTip1.text = App.instance.loaclLanguage.kyc_passport_tip1
            mViewBind.tvVerifyTip2.text = App.instance.loaclLanguage.kyc_passport_tip2
            mViewBind.tvVerifyTip3.text = App.instance.loaclLanguage.kyc_passport_tip3
        } else {
            mViewBind.layoutTitle.tvHeadTitle.text = App.instance.loaclLanguage.me_identity
            mViewBind.tvVerifyTip1.text = App.instance.loaclLanguage.kyc_rn_tip1
            mViewBind.tvVerifyTip2.text = App.instance.loaclLanguage.kyc_rn_tip2
            mViewBind.tvVerifyTip3.text =App.instance.loaclLanguage.kyc_rn_tip3
            mViewBind.ivCase.setImageResource(R.mipmap.ic_case_idcard)
        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            (requireActivity() as IdentityAuthHomeActivity).switchFragment(1)
        }

        // Starting moves to screen 3, while back returns to screen 1, so this guide sits between
        // those two screens.
        mViewBind.btnBegin.setOnClickListener {
            (requireActivity() as IdentityAuthHomeActivity).switchFragment(3)
        }
    }
}
