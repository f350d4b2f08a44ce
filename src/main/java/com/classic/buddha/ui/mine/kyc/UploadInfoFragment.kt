/*
 * Lets the user pick document photos and stores their paths in the activity-scoped
 * IdentityViewModel. init sets the texts according to verifyMethod and clears all three stored
 * paths. Tapping an image frame checks camera, storage and audio permissions, then opens the
 * picker with a request code that names the slot. onActivityResult shows the chosen image and
 * writes its path to the view model. The begin button switches the host activity to screen 5 only
 * when the paths the current method needs are non-empty.
 */
package com.classic.buddha.ui.mine.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import cn.droidlover.xdroidmvp.XDroidConf
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.base.BaseFragment
import com.classic.buddha.databinding.ActivityRealNameAuthBinding
import com.classic.buddha.global.App
import com.classic.buddha.utils.PictureFileUtil
import com.luck.picture.lib.PictureSelector
import com.tbruyelle.rxpermissions2.RxPermissions

class UploadInfoFragment : BaseFragment<ActivityRealNameAuthBinding>() {

    companion object {
        private const val KEY_UPLOAD_TYPE = "UPLOAD_TYPE"

        /**
         * Request codes passed to the picker and matched in onActivityResult; REQUEST_PASSPORT
         * shares the branch that fills iv_person.
         */
        const val REQUEST_TYPE_PERSON = 1//person
        const val REQUEST_TYPE_GUOHUI = 2//guohui
        const val REQUEST_PASSPORT = 3//passport

        /**
         * Puts uploadType into the arguments bundle, which the framework keeps when it recreates
         * the fragment.
         */
        fun newInstance(uploadType: Int): UploadInfoFragment {
            val args = Bundle()
            args.putInt(KEY_UPLOAD_TYPE, uploadType)
            val fragment = UploadInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    val mViewModel: IdentityViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.activity_real_name_auth

    override fun init(savedInstanceState: Bundle?) {
        // Method 0 is the ID card flow, which needs a second image frame; any other method hides
        // flGuohui so that only one slot is offered.
        if (mViewModel.verifyMethod == 0) {//real name
            mViewBind.flGuohui.visibility = View.VISIBLE
            mViewBind.tvRealNameTitle.text =App.instance.loaclLanguage.kyc_id_upload_title
            mViewBind.tvRealNameTips.text = App.instance.loaclLanguage.kyc_id_upload_subtitle
        } else {//passport
            mViewBind.tvRealNameTitle.text = App.instance.loaclLanguage.kyc_passport_upload_title
            mViewBind.tvRealNameTips.text = App.instance.loaclLanguage.kyc_passport_upload_subtitle
            mViewBind.flGuohui.visibility = View.GONE
        }

        mViewBind.layoutTitle.tvHeadTitle.text = App.instance.loaclLanguage.me_identity

        // view!! throws a NullPointerException if init runs while the fragment has no view.
        view!!.findViewById<Button>(R.id.btn_begin).text = App.instance.loaclLanguage.global_begin

        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(XDroidConf.DEV)
        // Fills the lateinit field, so checkCAMERAPermission throws
        // UninitializedPropertyAccessException if a tap arrives before init.
        this.rxPermissions = rxPermissions

        // Because of this reset, a photo picked on an earlier visit cannot satisfy the begin
        // check.
        mViewModel.passportPath = ""
        mViewModel.personPath = ""
        mViewModel.guohuiPath = ""
    }


    override fun businessLogic(savedInstanceState: Bundle?) {
    }


    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            (requireActivity() as IdentityAuthHomeActivity).switchFragment(1)
        }

        mViewBind.flGuohui.setOnClickListener {
            checkCAMERAPermission(REQUEST_TYPE_GUOHUI)
        }

        mViewBind.flPerson.setOnClickListener {
            // Used in both flows; in passport mode the result is saved as passportPath, because
            // onActivityResult branches on verifyMethod and not on this code.
            checkCAMERAPermission(REQUEST_TYPE_PERSON)
        }

        // The same button and screen 5 serve both methods; only the required paths differ.
        mViewBind.btnBegin.setOnClickListener {
            if (mViewModel.verifyMethod==0) {
                // The ID card flow reaches screen 5 only when both paths are set; the passport
                // flow needs the passport path.
                if (!TextUtils.isEmpty(mViewModel.personPath) && !TextUtils.isEmpty(mViewModel.guohuiPath)) {
                    (requireActivity() as IdentityAuthHomeActivity).switchFragment(5)
                }else{
                    ToastUtils.showShort(App.instance.loaclLanguage.global_fail)
                }
            }else{
                if (!TextUtils.isEmpty(mViewModel.passportPath)) {
                    (requireActivity() as IdentityAuthHomeActivity).switchFragment(5)
                }else{
                    ToastUtils.showShort(App.instance.loaclLanguage.global_fail)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(hidden)
    }

    lateinit var rxPermissions: RxPermissions

    private fun checkCAMERAPermission(requestCode: Int) {
        // The prompt is skipped only when all four permissions are already granted. The combined
        // request emits true only if every permission is granted, and a denial opens nothing.
        if (
                rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(
                        Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(
                        Manifest.permission.RECORD_AUDIO)) {
            PictureFileUtil.openGalleryPic(this, requestCode, 1)
        } else {
            rxPermissions.request(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            PictureFileUtil.openGalleryPic(this, requestCode, 1)
                        }
                    }
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored and leave any earlier path untouched, so the begin check
        // still sees the old value.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TYPE_PERSON, REQUEST_PASSPORT -> {/** person  passport*/ // 图片选择结果回调
                    // selectList[0] assumes the picker returned at least one item; an empty list
                    // throws IndexOutOfBoundsException.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    Glide.with(this).load(selectList[0].realPath).into(view!!.findViewById<ImageView>(R.id.iv_person))

                    // For example, verifyMethod 0 with code 1 stores personPath, while
                    // verifyMethod 1 with the same code stores passportPath.
                    if (mViewModel.verifyMethod==0) {
                        mViewModel.personPath = selectList[0].realPath

                    }else{
                        mViewModel.passportPath = selectList[0].realPath
                    }
                }
                // Only the ID card flow reaches this branch, because flGuohui is hidden in
                // passport mode.
                REQUEST_TYPE_GUOHUI -> {/** guohui  */       // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    Glide.with(this).load(selectList[0].realPath).into(view!!.findViewById<ImageView>(R.id.iv_guohui))
                    mViewModel.guohuiPath = selectList[0].realPath
                }
            }
        }
    }

}
