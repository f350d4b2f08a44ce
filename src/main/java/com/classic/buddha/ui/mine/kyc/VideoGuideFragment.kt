/*
 * Shows the localized instruction screen that comes before video verification. init fills the
 * title, subtitle, three step tips and begin button from the app's language strings. The back
 * arrow asks the host IdentityAuthHomeActivity for step 1, and the begin button asks it for step
 * 6. Because of the cast, this fragment only works when hosted by that activity.
 */
package com.classic.buddha.ui.mine.kyc

import android.os.Bundle
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.databinding.FragmentVideoGuideBinding
import com.classic.buddha.global.App

class VideoGuideFragment : BaseFragment<FragmentVideoGuideBinding>() {
    override fun businessLogic(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_guide

    override fun init(savedInstanceState: Bundle?) {
        mViewBind.layoutTitle.tvHeadTitle.text = App.getInstance().loaclLanguage.me_identity
        mViewBind.tvVideoTitle.text = App.getInstance().loaclLanguage.kyc_video_auth
        mViewBind.tvVideoSubTitle.text = App.getInstance().loaclLanguage.kyc_video_auth_subtitle
        mViewBind.tvVideoTips1.text = App.getInstance().loaclLanguage.kyc_video_auth_step1
        mViewBind.tvVideoTips2.text = App.getInstance().loaclLanguage.kyc_video_auth_step2
        mViewBind.tvVideoTips3.text = App.getInstance().loaclLanguage.kyc_video_auth_step3
        mViewBind.btnBegin.text = App.getInstance().loaclLanguage.global_begin
    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            (requireActivity() as IdentityAuthHomeActivity).switchFragment(1)
        }
        mViewBind.btnBegin.setOnClickListener {
            (requireActivity() as IdentityAuthHomeActivity).switchFragment(6)
        }
    }

}
