/*
 * Runs the first step of a merchant verification form: a business license image, company name,
 * dates, license code, organization type, industry category and subcategory, and both sides of an
 * ID card, followed by one submission. initData fills the fixed fields of the cart request, sets
 * up the views and asks p for the organization type list and the enterprise type tree. Results
 * come back through the public methods below. The shared field imageCode records which image
 * request is in progress, so onActivityResult and uploadFile can send each picked path or returned
 * URL to the right place. Tapping tvNext checks every field, uploads the license file, and then
 * submits merchantInfo for authorization.
 */
package com.classic.buddha.ui.aibw.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.FileUploadBean
import com.classic.buddha.ui.aibw.adapter.ClassifyTypeSelectdapter
import com.classic.buddha.ui.aibw.adapter.EnterpriseSmailTypeAdapter
import com.classic.buddha.ui.aibw.adapter.EnterpriseTypeAdapter
import com.classic.buddha.ui.aibw.model.ClassifyCodeData
import com.classic.buddha.ui.aibw.model.ClassifyReqBean
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.MerchantInfo
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.present.CompanyInfoOneAP
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.PictureFileUtil
import com.luck.picture.lib.PictureSelector

import kotlinx.android.synthetic.main.activity_company_info_one.*

import java.util.Locale

/**
 * 企业信息第一步
 * */
class CompanyInfoOneActivity : XActivity<CompanyInfoOneAP>() {
    /**
     * Each flag records whether its collapsible panel is open. A tap on the panel's header flips
     * the flag, and the header arrow and the panel's visibility follow the new value.
     */
    private var isIndustryType = false
    private var isCardType = false
    private var isOrganizationalType = false
    private var isShowBusinessType = false
    /**
     * Routing code for image results: 1 is the license, 2 is the ID front, 3 is the ID back, and 4
     * is the final license upload at submit time. onActivityResult and uploadFile read it, so only
     * one pick or upload can be routed correctly at a time.
     */
    private var imageCode = 0
    /**
     * Created in initViewShow over modelList. getAIBWBusinessClassifyinfoComboBoxSuccess later
     * replaces its data, so the adapter must exist before that result arrives.
     */
    private var mAdapter: ClassifyTypeSelectdapter? = null
    var modelList: MutableList<ClassifyCodeData> = mutableListOf()
    //请求类
    private val shoppingCartReq = ShoppingCartReq()
    /**
     * Collects the form values as they are checked or picked, and becomes the payload of the
     * authorization call in uploadFile.
     */
    private var merchantInfo = MerchantInfo()
    //图片地址
    private var merchantProveFile = ""

    /**
     * Sets up the window here as well as returning the layout: full screen, dark status bar
     * content and no top padding.
     */
    override fun getLayoutId(): Int {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        return R.layout.activity_company_info_one
    }

    override fun newP(): CompanyInfoOneAP? {
        return CompanyInfoOneAP()
    }

    /**
     * Takes the IDS extra as merchantCategory only when it is non-empty, so a missing extra leaves
     * the default in merchantInfo.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // With pan mode, the window shifts up to keep the focused EditText visible, instead of
        // resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val ids = intent.getStringExtra("IDS")
        if (!TextUtils.isEmpty(ids)) {
            merchantInfo.merchantCategory = ids
        }
        shoppingCartReq.cartCategory = 1
        shoppingCartReq.cartType = 1
        shoppingCartReq.tradeType = 1
        shoppingCartReq.bwcodeEntity = "merchant"
        // Must run before the request below, because the combo-box result callback dereferences
        // mAdapter with !!, and the adapter is only created in initViewShow.
        initViewShow()
        val reqBean = ClassifyReqBean()
        reqBean.classifyType = "1"
        // Uses the stored "language" preference and falls back to the device language. uploadFile
        // repeats the same lookup for merchantInfo.
        reqBean.languageCode = SharedPref.getInstance(App.getInstance())
            .getString("language", Locale.getDefault().language)
        p.getAIBWBusinessClassifyinfoComboBox(reqBean)
        p.aiEnterpriseTypeList()
    }

    /**
     * Fills the localized labels and hints, and registers this activity as the click listener, so
     * widgetClick handles every tap. It also builds the organization type list and its selection
     * handler.
     */
    private fun initViewShow() {
        findViewById<TextView>(R.id.tvTitle).text =
            App.getInstance().loaclLanguage.aigc_step_title_content
        findViewById<TextView>(R.id.tvNext).text =
            App.getInstance().loaclLanguage.aigc_verify
        (findViewById<TextView>(R.id.tvStep) as TextView).text =
            App.getInstance().loaclLanguage.aigc_step1
        (findViewById<TextView>(R.id.tvStepDetail) as TextView).text =
            App.getInstance().loaclLanguage.aigc_step1_tip
        (findViewById<TextView>(R.id.tvBusinessLicense) as TextView).text =
            App.getInstance().loaclLanguage.aigc_org_biz_license
        (findViewById<EditText>(R.id.tvCompanyName) as EditText).hint =
            App.getInstance().loaclLanguage.aigc_org_name_placeholder
        (findViewById<EditText>(R.id.tvCompanyStartTime) as EditText).hint =
            App.getInstance().loaclLanguage.aigc_org_process_time
        (findViewById<EditText>(R.id.tvCompanyEndTime) as EditText).hint =
            App.getInstance().loaclLanguage.aigc_org_expire_time
        (findViewById<EditText>(R.id.tvNum) as EditText).hint =
            App.getInstance().loaclLanguage.aigc_org_code
        (findViewById<TextView>(R.id.tvOrganizationalType) as TextView).text =
            App.getInstance().loaclLanguage.aigc_org_type
        (findViewById<TextView>(R.id.tvIndustryType) as TextView).text =
            App.getInstance().loaclLanguage.aigc_org_industry
        (findViewById<TextView>(R.id.tvCard) as TextView).text =
            App.getInstance().loaclLanguage.aigc_org_corporate_id_card
        (findViewById<TextView>(R.id.tvCard1) as TextView).text =
            App.getInstance().loaclLanguage.aigc_idcard_front
        (findViewById<TextView>(R.id.tvCard2) as TextView).text =
            App.getInstance().loaclLanguage.aigc_idcard_back
        // 点击事件统一在 widgetClick 中处理
        findViewById<View>(R.id.ivHeadBack).setOnClickListener(this)
        //下一步
        findViewById<View>(R.id.tvNext).setOnClickListener(this)
        //上传营业执照
        findViewById<ImageView>(R.id.ivLicenseImage).setOnClickListener(this)
        //上传身份证正面
        findViewById<ImageView>(R.id.ivCard1).setOnClickListener(this)
        //上传身份证反面
        findViewById<ImageView>(R.id.ivCard2).setOnClickListener(this)
        //设置组织和机构类型的按钮
        findViewById<TextView>(R.id.tvOrganizationalType).setOnClickListener(this)
        //设置营业执照按钮
        findViewById<View>(R.id.tvBusinessLicense).setOnClickListener(this)
        //设置企业所属行业
        findViewById<TextView>(R.id.tvIndustryType).setOnClickListener(this)
        //设置法人身份证
        findViewById<View>(R.id.tvCard).setOnClickListener(this)
        //选择组织和机构类型的RevyleView
        val typeLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mTypeRecyclerView).layoutManager = typeLayoutManager
        mAdapter = ClassifyTypeSelectdapter(modelList)
        findViewById<RecyclerView>(R.id.mTypeRecyclerView).adapter = mAdapter
        // Picking an organization type stores it as merchantCategoryChild, shows it on the header
        // and collapses the panel.
        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(merchantCategoryChild: String) {
                merchantInfo.merchantCategoryChild = merchantCategoryChild
                findViewById<TextView>(R.id.tvOrganizationalType).text = merchantCategoryChild
                // The flag is flipped rather than set to false. Items can only be tapped while the
                // panel is open (flag true), so the flip leaves the flag false, in line with the
                // GONE panel.
                isOrganizationalType = !isOrganizationalType
                updateRightImageChange(R.mipmap.ic_black_right, tvOrganizationalType)
                findViewById<RelativeLayout>(R.id.mReleateOrganizational).visibility = View.GONE
            }
        })
    }

    /**
     * Handles every registered click: back, submit, the three image pickers, and the four
     * collapsible panel headers.
     */
    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when (v?.id) {
            R.id.ivHeadBack -> {
                finish()
            }

            R.id.tvNext -> {
                //校验信息
                if (TextUtils.isEmpty(merchantProveFile)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_biz_license_tip
                    )
                    return
                }
                val comName = tvCompanyName.text.toString().trim()
                if (TextUtils.isEmpty(comName)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_company_name_tip
                    )
                    return
                }
                shoppingCartReq.bwcodeName = comName
                // bwcodeEntity is always "merchant" from initData, so wordCode gets the same
                // MD5-derived string on every submission.
                shoppingCartReq.wordCode = AppUtil.md5(shoppingCartReq.bwcodeEntity).toString()
                merchantInfo.merchantName = comName
                val startDate = tvCompanyStartTime.text.toString().trim()
                if (TextUtils.isEmpty(startDate)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_process_time_tip
                    )
                    return
                }
                merchantInfo.merchantDateOfEstablishment = startDate
                val endDate = tvCompanyEndTime.text.toString().trim()
                if (TextUtils.isEmpty(endDate)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_expire_time_tip
                    )
                    return
                }
                merchantInfo.merchantProveExpireDate = endDate
                val businessLicenseCode = tvNum.text.toString().trim()
                if (TextUtils.isEmpty(businessLicenseCode)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_business_license_code_tip
                    )
                    return
                }
                merchantInfo.merchantBusinessLicenseCode = businessLicenseCode
                if (TextUtils.isEmpty(merchantInfo.merchantCategoryChild)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_organization_type_tip
                    )
                    return
                }
                if (TextUtils.isEmpty(merchantInfo.merchantIndustryLargeCategory)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_industry_tip
                    )
                    return
                }
                // The subcategory is cleared whenever a new large category is tapped, so the user
                // has to pick a subcategory again after switching.
                if (TextUtils.isEmpty(merchantInfo.merchantIndustrySubcategories)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_industry_tip
                    )
                    return
                }
                if (TextUtils.isEmpty(merchantInfo.merchantLegalIdCardFront)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_id_card_front_tip
                    )
                    return
                }
                if (TextUtils.isEmpty(merchantInfo.merchantLegalIdCardBack)) {
                    ToastUtils.showMessage(
                        context,
                        App.getInstance().loaclLanguage.app_bw_verify_id_card_back_tip
                    )
                    return
                }
                // Code 4 tells uploadFile that this upload is the license file at submit time, so
                // the returned URL goes into the authorization request. Before this point the
                // license exists only as a local path.
                imageCode = 4
                showProgressDialog(App.getInstance().loaclLanguage.chats_data_uploading)
                p.uploadFile(merchantProveFile)
            }

            //上传营业执照
            R.id.ivLicenseImage -> {
                // The three image taps only set imageCode and start the permission check. The
                // picked file is handled in onActivityResult.
                imageCode = 1
                checkCAMERAPermission()
            }
            //上传身份证正面
            R.id.ivCard1 -> {
                imageCode = 2
                checkCAMERAPermission()
            }
            //上传身份证反面
            R.id.ivCard2 -> {
                imageCode = 3
                checkCAMERAPermission()
            }
            //设置组织和机构类型的按钮
            R.id.tvOrganizationalType -> {
                // Opening shows the down arrow and the panel. Closing restores the right arrow and
                // hides the panel. The other three headers below follow the same pattern.
                isOrganizationalType = !isOrganizationalType
                if (isOrganizationalType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, tvOrganizationalType)
                    findViewById<RelativeLayout>(R.id.mReleateOrganizational).visibility =
                        View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, tvOrganizationalType)
                    findViewById<RelativeLayout>(R.id.mReleateOrganizational).visibility =
                        View.GONE
                }
            }
            //设置营业执照按钮
            R.id.tvBusinessLicense -> {
                isShowBusinessType = !isShowBusinessType
                if (isShowBusinessType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, tvBusinessLicense)
                    findViewById<RelativeLayout>(R.id.mRelativeBusinessLicense).visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, tvBusinessLicense)
                    findViewById<RelativeLayout>(R.id.mRelativeBusinessLicense).visibility = View.GONE
                }
            }

            R.id.tvIndustryType -> {
                isIndustryType = !isIndustryType
                if (isIndustryType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, tvIndustryType)
                    findViewById<LinearLayout>(R.id.mLinearIndustryType).visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, tvIndustryType)
                    findViewById<LinearLayout>(R.id.mLinearIndustryType).visibility = View.GONE
                }
            }

            R.id.tvCard -> {
                isCardType = !isCardType
                if (isCardType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, tvCard)
                    findViewById<LinearLayout>(R.id.mLinearCard).visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, tvCard)
                    findViewById<LinearLayout>(R.id.mLinearCard).visibility = View.GONE
                }
            }
        }
    }

    /**
     * 企业类型
     */
    fun aiEnterpriseTypeListSuccess(model: List<EnterpriseTypeBean>) {
        // An empty list does nothing and leaves the industry panel empty. Otherwise the first
        // category is preselected: its children fill the subcategory list and its code becomes the
        // large category. The subcategory stays unset until the user taps one.
        if (model.size != 0) {
            val typeLayoutManager = GridLayoutManager(context, 1)
            findViewById<RecyclerView>(R.id.mBigRecyclerView).layoutManager = typeLayoutManager
            (findViewById<RecyclerView>(R.id.mBigRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            val adapter = EnterpriseTypeAdapter(model)
            findViewById<RecyclerView>(R.id.mBigRecyclerView).adapter = adapter
            //默认选择第一个
            val list = model[0].children
            aiEnterpriseSmailType(list)
            merchantInfo.merchantIndustryLargeCategory = model[0].classifyCode
            //监听点击大类
            adapter.setListener(object : SimpleListener<Int>() {
                override fun onClick(index: Int) {
                    // A category tap resets the subcategory and rebuilds the sub list from that
                    // category's children. If a category has no children, aiEnterpriseSmailType
                    // returns early and the previous sub list stays on screen.
                    val bean = model[index]
                    merchantInfo.merchantIndustryLargeCategory = bean.classifyCode
                    merchantInfo.merchantIndustrySubcategories = ""
                    aiEnterpriseSmailType(bean.children)
                }
            })
        }
    }

    /**
     * 企业根据类型查询的结果
     */
    fun aiEnterpriseSmailType(model: List<EnterpriseTypeBean>) {
        // Each call replaces the sub list's layout manager and adapter. Tapping an item stores its
        // code as the subcategory, shows its name on the header and collapses the panel.
        if (model.size != 0) {
            val typeLayoutManager = GridLayoutManager(context, 1)
            findViewById<RecyclerView>(R.id.mSmailRecyclerView).layoutManager = typeLayoutManager
            (findViewById<RecyclerView>(R.id.mSmailRecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            val adapter = EnterpriseSmailTypeAdapter(model)
            findViewById<RecyclerView>(R.id.mSmailRecyclerView).adapter = adapter
            adapter.setListener(object : SimpleListener<Int>() {
                override fun onClick(index: Int) {
                    val bean = model[index]
                    findViewById<TextView>(R.id.tvIndustryType).setText(bean.classifyName)
                    merchantInfo.merchantIndustrySubcategories = bean.classifyCode
                    // Flipped for the same reason as in the organization picker: the panel is open
                    // (true) when an item is tapped, so the flag ends false to match the hidden
                    // panel.
                    isIndustryType = !isIndustryType
                    updateRightImageChange(R.mipmap.ic_black_right, tvIndustryType)
                    findViewById<LinearLayout>(R.id.mLinearIndustryType).visibility = View.GONE
                }
            })
        }
    }


    /**
     * Draws the given drawable on the right side of the TextView. The null arguments clear the
     * left, top and bottom drawables.
     */
    fun updateRightImageChange(id: Int, view: TextView) {
        val drawable = resources.getDrawable(id)
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        view.setCompoundDrawables(null, null, drawable, null)
    }

    fun getAIBWBusinessClassifyinfoComboBoxSuccess(supplyClassifyData: List<ClassifyCodeData?>) {
        // Replaces the organization type rows shown by the adapter that initViewShow created.
        mAdapter!!.setNewData(supplyClassifyData)
    }

    /**
     * 上传图片的结果
     */
    fun uploadFile(imageUrl: String) {
        // Sends a returned image URL where imageCode says. Code 1 does nothing here, because the
        // license is only uploaded at submit time (code 4). Codes 2 and 3 show the ID image and
        // store its URL.
        if (imageCode == 1) {

        } else if (imageCode == 2) {
            GlideUtils.loadViewStringHolder(
                context,
                imageUrl,
                findViewById(R.id.ivCard1) as ImageView
            )
            merchantInfo.merchantLegalIdCardFront = imageUrl
        } else if (imageCode == 3) {
            GlideUtils.loadViewStringHolder(
                context,
                imageUrl,
                findViewById(R.id.ivCard2) as ImageView
            )
            merchantInfo.merchantLegalIdCardBack = imageUrl
        } else if (imageCode == 4) {
            // At submit time the URL becomes merchantProveFile, and the request wrapper is
            // attached to shoppingCartReq. Only merchantInfo itself is passed to the authorization
            // call.
            merchantInfo.merchantProveFile = imageUrl
            val merchantData = MerchantDataReq()
            merchantInfo.languageCode = SharedPref.getInstance(App.getInstance())
                .getString("language", Locale.getDefault().language)
            merchantData.info = merchantInfo
            shoppingCartReq.merchantData = merchantData
            p.getAIBWCodeOtherMerchantauth(merchantInfo)
        }
    }

    /**
     * Closes the step once authorization succeeds.
     */
    fun getAIBWCodeOtherMerchantauthSuccess() {
        finish()
    }

    /**
     * 识别营业执照返回我的东西
     */
    fun getAIBWOtherOrcLicenseIdentify(bean: FileUploadBean) {
        (findViewById<EditText>(R.id.tvCompanyName) as EditText).setText(bean.name)
        (findViewById<EditText>(R.id.tvCompanyStartTime) as EditText).setText(bean.startDate)
        (findViewById<EditText>(R.id.tvCompanyEndTime) as EditText).setText(bean.endDate)
        (findViewById<EditText>(R.id.tvNum) as EditText).setText(bean.businessLicenseCode)
    }

    private fun checkCAMERAPermission() {
        // If any of the three permissions is missing, all three are requested together, and the
        // picker opens only when the combined result is true. A refusal does nothing, so the tap
        // simply has no effect.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)
            || !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            rxPermissions
                .request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        PictureFileUtil.openGalleryPic(context, 0, 1)
                    }
                }
        } else {
            // All permissions are already granted, so the picker opens directly.
            PictureFileUtil.openGalleryPic(context, 0, 1)
        }
    }

    /**
     * Only successful results with request code 0 are handled. Every branch uses the first
     * selected item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Code 1 keeps the license as a local path, shows a preview and sends the file for
                // OCR. getAIBWOtherOrcLicenseIdentify then fills the name, dates and code fields.
                if (imageCode == 1) {
                    GlideUtils.loadViewStringHolder(
                        context,
                        selectList[0].realPath,
                        findViewById<ImageView>(R.id.ivLicenseImage)
                    )
                    merchantProveFile = selectList[0].realPath
                    p.getAIBWOtherOrcLicenseIdentify(selectList[0].realPath)
                } else if (imageCode == 2) {
                    // Codes 2 and 3 upload at once behind a progress dialog. The returned URL
                    // comes back through uploadFile, which still reads imageCode to decide between
                    // front and back.
                    showProgressDialog(App.getInstance().loaclLanguage.chats_data_uploading)
                    p.uploadFile(selectList[0].realPath)
                } else if (imageCode == 3) {
                    showProgressDialog(App.getInstance().loaclLanguage.chats_data_uploading)
                    p.uploadFile(selectList[0].realPath)
                }
            }
        }
    }

    /**
     * Also closes this step when an event tagged "AIBW_ADD_SHOPPING_OR_PAY" arrives, as well as on
     * its own auth success.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals(eventBusModel.tag, "AIBW_ADD_SHOPPING_OR_PAY")) {
            finish()
        }
    }
}
