/*
 * Entry screen of the verification flow: it fills labels from the localized strings, shows the
 * stored user name and avatar, then asks the shared view model for the current verification state.
 * The observed result decides whether the start button or the completed indicator is visible.
 * Pressing the button opens a method picker dialog. The picked position is stored on the view
 * model, and the host activity is told to move to the guide step.
 */
package com.classic.buddha.ui.mine.kyc

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.log.XLog

import com.blankj.utilcode.util.LogUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.FragmentIdentityAuthHomeBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.model.AuthInfo
import com.classic.buddha.utils.SharePreferceUtils

class HomeFragment : BaseFragment<FragmentIdentityAuthHomeBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_identity_auth_home

    /**
     * Scoped to the host activity, so the verifyMethod written here is visible to other fragments
     * of the same activity that use activityViewModels.
     */
    val mViewModel by activityViewModels<IdentityViewModel>()
    /**
     * Kept as a field so the listener assigned in initListener stays attached to the same instance
     * that the button later shows.
     */
    val mVerifySelectDialog = VerifyMethodSelectDialog()

    override fun init(savedInstanceState: Bundle?) {
        mViewBind.layoutTitle.tvHeadTitle.text = App.getInstance().loaclLanguage.me_identity
        mViewBind.tvIdentity.text = App.getInstance().loaclLanguage.me_identity
        mViewBind.tvRealNameAuth.text = App.getInstance().loaclLanguage.kyc_real_name_auth_tip
        mViewBind.tvKycTitle.text = App.getInstance().loaclLanguage.kyc_title
        mViewBind.tvInformation.text = App.getInstance().loaclLanguage.kyc_info_provide_tip

        mViewBind.tvVideoAuth.text = App.getInstance().loaclLanguage.kyc_video_auth
        mViewBind.tvApproval.text =  App.getInstance().loaclLanguage.kyc_approval_standards
        mViewBind.tvApprovalTip.text = App.getInstance().loaclLanguage.kyc_approval_standards_tip
        mViewBind.btnRealNameAuth.text = App.getInstance().loaclLanguage.kyc_go_auth

        mViewBind.tvUserName.text = SharePreferceUtils.getString("USER_NAME")
        ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"), mViewBind.ivHead, null)
    }

    override fun initListener() {
        // Registered with the fragment itself as lifecycle owner. Updates arrive from the
        // getAuthInfo call made in businessLogic.
        mViewModel.authInfoLive.observe(this) {
            if (it.code == 0 && it.data != null) {
                val authInfo = it.data as AuthInfo
                //实名+视频都认证完成
                if (authInfo.realNameAuth && authInfo.videoAuth) {
                    mViewBind.ivRealNameResult.visibility = View.VISIBLE
                    mViewBind.btnRealNameAuth.visibility = View.GONE
                } else {
                    mViewBind.ivRealNameResult.visibility = View.GONE
                    mViewBind.btnRealNameAuth.visibility = View.VISIBLE
                }
            } else {
                // A non-zero code or null data only logs msg. The views keep whatever visibility
                // they already had.
                XLog.e("获取认证实现失败${it.msg}")
            }
        }

        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            requireActivity().finish()
        }
        mViewBind.btnRealNameAuth.setOnClickListener {
            mVerifySelectDialog.show(childFragmentManager, "")
        }
        mVerifySelectDialog.listener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                mVerifySelectDialog.dismiss()
                mViewModel.verifyMethod = position
                LogUtils.d("识别方式 ${mViewModel.verifyMethod}")
                (requireActivity() as IdentityAuthHomeActivity).switchFragment(IdentityAuthHomeActivity.TYPE_GUIDE)
            }

        }
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        mViewModel.getAuthInfo()
    }
}
