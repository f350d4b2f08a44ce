/*
 * Runs the account ("mine") screen and the profile edit flow through the MineFP presenter. On
 * every resume it shows either the logged-in or logged-out layout based on the IS_LOGIN
 * preference, re-registers click listeners, sets labels from App.instance.loaclLanguage and, if a
 * USER_TOKEN is stored, asks the presenter for user info. The presenter reports back through
 * getUserInfoSuccess, editUserInfoSuccess, uploadFile and getParamSuccess. showMineData reads the
 * profile fields from SharePreferceUtils rather than from callback arguments. Profile editing runs
 * dialog → picture selector → upload → imageUrl → EditUserBean → editUserInfo →
 * editUserInfoSuccess.
 */
package com.classic.buddha.ui.mine.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.DateUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.CenterLoginPopupView
import com.classic.buddha.dialog.UIEditProfileDialog
import com.classic.buddha.global.App
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.ui.aibw.activity.CodeShopCartActivity
import com.classic.buddha.ui.ask.product.shoppincar.ProductShoppingCarActivity
import com.classic.buddha.ui.mine.activity.MyFollowActivity
import com.classic.buddha.ui.mine.activity.MyScoreActivity
import com.classic.buddha.ui.mine.activity.MyWalletActivity
import com.classic.buddha.ui.mine.activity.MyWordCodeActivity
import com.classic.buddha.ui.mine.kyc.IdentityAuthHomeActivity
import com.classic.buddha.ui.mine.model.EditUserBean
import com.classic.buddha.ui.mine.present.MineFP
import com.classic.buddha.ui.mine.shop.PersonShopActivity
import com.classic.buddha.ui.setting.SettingActivity
import com.classic.buddha.utils.SharePreferceUtils
import com.classic.buddha.view.GlideEngine
import com.lihang.ShadowLayout
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup

/**
 * Clicks on the views registered in updateUIData are handled in widgetClick, and most actions
 * there are gated by checkIsLogin.
 */
class MineFragment : XFragment<MineFP>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        shouldPaddingTop = false
        return R.layout.fragment_mine
    }

    override fun initData(savedInstanceState: Bundle?) {
        val bean = ModelInfoBean()
        // Requests parameters with an empty ModelInfoBean; the result arrives through
        // getParamSuccess and is stored in baseInfos.
        p.getParam(bean)
    }

    /**
     * Created on the first profile edit and reused for later ones, so its listener is replaced on
     * each opening.
     */
    private var dialogEdit: UIEditProfileDialog? = null

    private var baseInfos: ParamInfoModel? = null
    /**
     * URL from the most recent successful upload; it is kept across dialog openings and copied
     * into every later profile submission.
     */
    private var imageUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header's back button is hidden on this screen.
        requireView().findViewById<ImageView>(R.id.ivHeadBack).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so login or profile changes made in other screens show when the
        // user comes back.
        updateUIData()
    }

    fun getParamSuccess(baseInfo: ParamInfoModel) {
        baseInfos = baseInfo
    }

    private fun updateUIData() {
        // A missing IS_LOGIN preference counts as logged out because the default is false.
        if (SharePreferceUtils.getBoolean("IS_LOGIN", false)) {
            requireView().findViewById<ShadowLayout>(R.id.mShadowLogo).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.mReleateNoLogo).visibility = View.GONE
        } else {
            requireView().findViewById<ShadowLayout>(R.id.mShadowLogo).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.mReleateNoLogo).visibility = View.VISIBLE
        }
        // These are set again on each resume; setOnClickListener replaces the previous listener,
        // so clicks are not handled twice.
        requireView().findViewById<ImageView>(R.id.iv_logo).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivEditeProfile).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_my_id_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_cloud_space).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_word_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_personal_shop).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_Identity_authentication).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_credits).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_wallet).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_follow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mIdCodeWordCart).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mIdCodeShopCart).setOnClickListener(this)

        // Labels come from App.instance.loaclLanguage, not string resources, and are re-read each
        // resume, so changes to that object appear on the next resume.
        requireView().findViewById<TextView>(R.id.tv_name).text =
            App.instance.loaclLanguage.mine_sign
        requireView().findViewById<TextView>(R.id.me_my_id_code).text =
            App.instance.loaclLanguage.me_my_id_code
        requireView().findViewById<TextView>(R.id.me_cloud_space).text =
            App.instance.loaclLanguage.me_cloud_space
        requireView().findViewById<TextView>(R.id.me_word_code).text =
            App.instance.loaclLanguage.me_word_code
        requireView().findViewById<TextView>(R.id.me_personal_shop).text =
            App.instance.loaclLanguage.me_shop
        requireView().findViewById<TextView>(R.id.me_Identity_authentication).text =
            App.instance.loaclLanguage.me_identify
        requireView().findViewById<TextView>(R.id.me_credits).text =
            App.instance.loaclLanguage.me_credits
        requireView().findViewById<TextView>(R.id.me_setting).text =
            App.instance.loaclLanguage.me_setting
        requireView().findViewById<TextView>(R.id.me_follow).text =
            App.instance.loaclLanguage.global_follow
        requireView().findViewById<TextView>(R.id.me_wallet).text =
            App.instance.loaclLanguage.me_wallet
        requireView().findViewById<TextView>(R.id.mIdCodeWordCart).text =
            App.instance.loaclLanguage.me_code_cart
        requireView().findViewById<TextView>(R.id.mIdCodeShopCart).text =
            App.instance.loaclLanguage.me_product_cart
        // Runs after the labels are set, so a fast presenter reply cannot be overwritten by the
        // defaults above.
        getNetData()
    }

    private fun getNetData() {
        // TextUtils.isEmpty is true for both null and "", so no request is made without a stored
        // token.
        if (!TextUtils.isEmpty(SharePreferceUtils.getString("USER_TOKEN"))) {
            val bean = ModelInfoBean()
            p.getUserInfo(bean)
        }
    }

    /**
     * Only the exact string "success" refreshes the profile. Any other value runs checkIsLogin,
     * which shows the login popup only when IS_LOGIN is false and otherwise changes nothing
     * visible.
     */
    fun getUserInfoSuccess(str: String) {
        if (str == "success") {
            showMineData()
        } else {
            checkIsLogin()
        }
    }

    /**
     * Hides any open progress dialog, redraws the profile from preferences and shows a toast.
     */
    fun editUserInfoSuccess() {
        hideProgressDialog()
        showMineData()
        ToastUtils.showMessage(context, App.instance.loaclLanguage.registered_success)
    }

    private fun showMineData() {
        // A missing preference reads as 0, which is treated as not a member.
        val isMember: Int = SharePreferceUtils.getInt("user_IsMember", 0)
        // A non-zero UserClassify fills the name, chat id and avatar; 0 resets tv_name to the
        // sign-in label and iv_logo to the placeholder image.
        if (SharePreferceUtils.getInt("UserClassify", 0) != 0) {
            requireView().findViewById<TextView>(R.id.tvName).text =
                SharePreferceUtils.getString("USER_NAME")
            val userId = SharePreferceUtils.getInt("USER_ONLY_ID", 0)
            requireView().findViewById<TextView>(R.id.tvChatId).text =
                App.instance.loaclLanguage.me_user_chat_id + ": " + userId
            ILFactory.getLoader().loadCircle(
                SharePreferceUtils.getString("Photo"),
                requireView().findViewById<ImageView>(R.id.ivUserProfile),
                null
            )
        } else {
            requireView().findViewById<TextView>(R.id.tv_name).text =
                App.instance.loaclLanguage.mine_sign
            requireView().findViewById<ImageView>(R.id.iv_logo).setImageResource(R.mipmap.ic_mine_profile)
        }
        // Only the value 1 writes the member views; any other value leaves them with whatever text
        // they already had.
        if (isMember == 1) {
            requireView().findViewById<TextView>(R.id.tvMember).text =
                App.instance.loaclLanguage.home_member_expired
            requireView().findViewById<TextView>(R.id.tvMemberTime).text =
                DateUtils.getStringSmailDate(SharePreferceUtils.getString("userExpireDate").toLong())
        }
    }

    override fun newP(): MineFP {
        return MineFP()
    }

    /**
     * Three profile views open the same dialog. The personal shop, word code, setting and follow
     * items open without a login check, while the rest require one.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.iv_logo -> {
                if (checkIsLogin()) {
                    initEditProfileDialog()
                }
            }
            R.id.tv_name -> {
                if (checkIsLogin()) {
                    initEditProfileDialog()
                }
            }
            R.id.ivEditeProfile -> {
                if (checkIsLogin()) {
                    initEditProfileDialog()
                }
            }
            R.id.me_my_id_code -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(MyWordCodeActivity::class.java).launch()
                }
            }
            R.id.me_cloud_space -> {
            }
            R.id.me_personal_shop -> {
                Router.newIntent(context).to(PersonShopActivity::class.java).launch()
            }
            R.id.me_word_code -> {
                Router.newIntent(context).to(MyWordCodeActivity::class.java).launch()
            }
            R.id.me_Identity_authentication -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(IdentityAuthHomeActivity::class.java).launch()
                }
            }
            R.id.me_credits -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(MyScoreActivity::class.java).launch()
                }
            }
            R.id.me_setting -> {
                Router.newIntent(context).to(SettingActivity::class.java).launch()
            }
            R.id.me_wallet -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(MyWalletActivity::class.java).launch()
                }
            }
            R.id.me_follow -> {
                Router.newIntent(context).to(MyFollowActivity::class.java).launch()
            }
            R.id.mIdCodeWordCart -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(CodeShopCartActivity::class.java).launch()
                }
            }
            R.id.mIdCodeShopCart -> {
                if (checkIsLogin()) {
                    Router.newIntent(context).to(ProductShoppingCarActivity::class.java).launch()
                }
            }
        }
    }

    private fun initEditProfileDialog() {
        // The first call constructs the dialog; later calls reset it with initDataDialog before
        // showing it again.
        if (dialogEdit == null) {
            dialogEdit = UIEditProfileDialog(context)
        } else {
            dialogEdit!!.initDataDialog()
        }
        dialogEdit!!.show()
        // Set after show() on every opening, so the listener always refers to the current imageUrl
        // field.
        dialogEdit!!.setSimpleListener(object : SimpleListener<EditUserBean>() {
            // This String overload starts image picking; the position argument is not used.
            override fun onClick(position: String) {
                super.onClick()
                checkCAMERAPermission()
            }

            override fun onClick(bean: EditUserBean) {
                super.onClick()
                // The uploaded URL overrides userPhoto only when an upload has succeeded;
                // otherwise the bean keeps the value the dialog gave it.
                if (!TextUtils.isEmpty(imageUrl)) {
                    bean.userPhoto = imageUrl!!
                }
                p.editUserInfo(bean)
            }
        })
    }

    /**
     * Returns false after showing a login popup that cannot be closed with Back or by touching
     * outside it; returns true when IS_LOGIN is set.
     */
    private fun checkIsLogin(): Boolean {
        if (!SharePreferceUtils.getBoolean("IS_LOGIN", false)) {
            XPopup.Builder(context).hasShadowBg(false).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(CenterLoginPopupView(context))
                .show()
            return false
        }
        return true
    }

    /**
     * Goes straight to pictureSelector; this method makes no permission request itself.
     */
    private fun checkCAMERAPermission() {
        pictureSelector()
    }

    private fun pictureSelector() {
        // Opens the gallery for images only, with a camera entry, a square 1:1 crop and
        // compression; the chosen file arrives in the callback below.
        PictureSelector.create(context).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine()).isEnableCrop(true)
            .withAspectRatio(1, 1).isCompress(true).isCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling leaves imageUrl and the dialog unchanged.
                override fun onCancel() {}

                // Only the first selected item is used, and only its compressed path, which is
                // filled because compression is enabled above.
                override fun onResult(result: MutableList<LocalMedia>) {
                    // MineFP.uploadFile hides this progress dialog when the upload ends, whether it
                    // succeeds or fails.
                    if (!TextUtils.isEmpty(result[0].compressPath)) {
                        showProgressDialog()
                        p.uploadFile(result[0].compressPath)
                    }
                }
            })
    }

    /**
     * The presenter calls this with the uploaded image's URL. It is stored for the next submission
     * and, if the dialog exists, shown in it as a preview.
     */
    fun uploadFile(data: String) {
        imageUrl = data
        dialogEdit?.updateImage(data)
    }

    /**
     * A "Login" event refreshes the profile at once instead of waiting for the next resume; other
     * tags are left to the base class.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (eventBusModel.tag == "Login") {
            showMineData()
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no fragment arguments; all state comes from preferences and
         * the presenter.
         */
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            return fragment
        }
    }
}
