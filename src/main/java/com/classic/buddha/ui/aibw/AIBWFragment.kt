/*
 * Lets the user pick which kind of code to create from five localized cards, and only the personal
 * and company cards start a flow. Each flow runs in two presenter rounds. A click calls a check on
 * the presenter, and the matching check callback stores its result in personalData or
 * merchantDataRes before asking for details. The detail callback then reads that stored result, so
 * it relies on a successful check having run first. Depending on what comes back, the user is sent
 * to identity or company verification, to an existing code's detail screen, or to a screen for
 * building a new code.
 */
package com.classic.buddha.ui.aibw

import android.os.Bundle
import android.view.View

import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.AppUtil
import cn.droidlover.xdroidmvp.util.DateUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.ui.aibw.activity.CodeDetailActivity
import com.classic.buddha.ui.aibw.activity.CompanyInfoOneActivity
import com.classic.buddha.ui.aibw.activity.CompanyInfoTwoActivity
import com.classic.buddha.ui.aibw.activity.PersonalCodeColorActivity
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.MerchantDataRes
import com.classic.buddha.ui.aibw.model.MerchantInfo
import com.classic.buddha.ui.aibw.model.PersonalDataReq
import com.classic.buddha.ui.aibw.model.PersonalDataRes
import com.classic.buddha.ui.aibw.model.PersonalInfo
import com.classic.buddha.ui.aibw.model.PersonalLanguage
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.present.AIBWFP
import com.classic.buddha.ui.mine.kyc.IdentityAuthHomeActivity
import com.classic.buddha.utils.DetailLoadUtils
import com.classic.buddha.utils.ScreenUtils

import kotlinx.android.synthetic.main.fragment_aibw.*

import java.util.Locale

class AIBWFragment : XFragment<AIBWFP>(), View.OnClickListener {
    /**
     * Holds the last personal check result that reported an existing record.
     * getAIBWBusinessPersonalDetailSuccess copies name, birthday, gender and place from it. It
     * starts as an empty instance until a check succeeds.
     */
    private var personalData: PersonalDataRes = PersonalDataRes()
    /**
     * Holds the last merchant check result that reported an existing record. Its merchantAuth
     * supplies the expiry date, the name and the info used to build the cart request.
     */
    private var merchantDataRes: MerchantDataRes = MerchantDataRes()

    companion object{
        fun newInstance():AIBWFragment{
            return AIBWFragment()
        }
    }

    override fun newP(): AIBWFP = AIBWFP()

    /**
     * Besides returning the layout id, this turns off top padding, makes the window full screen
     * and sets a dark status bar. These run as side effects whenever the base class asks for the
     * layout id.
     */
    override fun getLayoutId(): Int {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(context)
        setStatusBlack()
        return R.layout.fragment_aibw
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDate()
    }

    /**
     * Fills every title and description from the app's current language table rather than from
     * string resources. It hides the back arrow and routes all five card clicks to this fragment.
     */
    private fun initDate(){
        ivHeadBack.visibility=View.GONE
        tvTitle.text=App.getInstance().loaclLanguage.aigc_step_title_aigc
        tvStep.text=App.getInstance().loaclLanguage.aigc_step1
        tvStepDetail.text=App.getInstance().loaclLanguage.aigc_step1_tip

        tvPersonalCodeTitle.text=App.getInstance().loaclLanguage.aigc_type_personal
        tvPersonalCodeDir.text=App.getInstance().loaclLanguage.aigc_type_personal_desc

        tvCompanyCodeTitle.text=App.getInstance().loaclLanguage.aigc_type_company
        tvCompanyCodeDir.text=App.getInstance().loaclLanguage.aigc_type_company_desc

        tvOrganizationCodeTitle.text=App.getInstance().loaclLanguage.aigc_type_organization
        tvOrganizationCodeDir.text=App.getInstance().loaclLanguage.aigc_type_organization_desc

        tvMediaCodeTitle.text=App.getInstance().loaclLanguage.aigc_type_media
        tvMediaCodeDir.text=App.getInstance().loaclLanguage.aigc_type_media_desc

        tvGovernmentCodeTitle.text=App.getInstance().loaclLanguage.aigc_type_government
        tvGovernmentCodeDir.text=App.getInstance().loaclLanguage.aigc_type_government_desc

        mLinearPersonalCode.setOnClickListener(this)
        mLinearCompanyCode.setOnClickListener(this)
        mLinearOrganizationCode.setOnClickListener(this)
        mLinearMediaCode.setOnClickListener(this)
        mLinearGovernmentCode.setOnClickListener(this)
    }

    /**
     * Both active branches first require the login check to pass. The organization, media and
     * government cards have listeners but their branches do nothing.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            //点击个人标识码
            R.id.mLinearPersonalCode -> {
                if (DetailLoadUtils.getInstance().checkIsLogin(context)) {
                    p.getAIBWCodePersonalCheck()
                }
            }
            //点击企业标识码
            R.id.mLinearCompanyCode -> {
                if (DetailLoadUtils.getInstance().checkIsLogin(context)) {
                    val merchantInfo = MerchantInfo()
                    // Only the category is set on this request, and its value matches the
                    // bwcodeEntity later written into the cart request.
                    merchantInfo.category="merchant"
                    p.getAIBWCodeOtherCheckauth(merchantInfo)
                }
            }
            R.id.mLinearOrganizationCode -> {
            }
            R.id.mLinearMediaCode -> {
            }
            R.id.mLinearGovernmentCode -> {
            }
            else -> {
            }
        }
    }

    /**
     * When a record exists, it is kept for the later detail step before details are requested.
     * When none exists, the user goes to IdentityAuthHomeActivity instead and the flow stops here.
     */
    fun getAIBWCodePersonalCheckSuccess(result: PersonalDataRes) {
        if(result.isExist){
            personalData=result
            p.getAIBWBusinessPersonalDetail()
        }else{
            Router.newIntent(context).to(IdentityAuthHomeActivity::class.java).launch()
        }
    }

    /**
     * When a record exists, it is kept for the cart step before merchant details are requested
     * with an empty ModelInfoBean. Otherwise CompanyInfoOneActivity opens with IDS set to "1".
     */
    fun getAIBWCodeOtherCheckauthSuccess(result: MerchantDataRes) {
        if(result.isExist){
            merchantDataRes=result
            p.getAIBWCodeMerchanDetail(ModelInfoBean())
        }else{
            Router.newIntent(context).to(CompanyInfoOneActivity::class.java)
                    .putString("IDS","1")
                    .launch()
        }
    }

    /**
     * A non-null info means a personal code already exists, so its detail screen opens with ID 1.
     * Otherwise a fresh request is built from the stored check result and passed to
     * PersonalCodeColorActivity.
     */
    fun getAIBWBusinessPersonalDetailSuccess(result: PersonalDataReq) {
        if(result.info!=null){
            Router.newIntent(context).to(CodeDetailActivity::class.java)
                    .putSerializable("Data",result)
                            .putInt("ID",1)
                    .launch()
        }else{
            val personalInfo=PersonalInfo()
            personalInfo.personalGender=personalData.gender
            personalInfo.personalBirthday=personalData.birthday
            // The two parts are joined with no separator, so surname "Doe" and name "Jane" give
            // "DoeJane".
            personalInfo.personalName=personalData.surname+personalData.name

            val personalLanguageList:MutableList<PersonalLanguage> = mutableListOf()
            val personalLanguage=PersonalLanguage()
            personalLanguage.personalCity=personalData.city
            personalLanguage.personalCountry=personalData.country
            personalLanguage.personalProvince=personalData.province
            // Uses the language saved under the key "language", falling back to the device locale
            // when none is stored. The request carries exactly one language entry.
            personalLanguage.languageCode=SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().language)
            personalLanguageList.add(personalLanguage)

            val data= PersonalDataReq()
            data.info=personalInfo
            data.languageList=personalLanguageList

            Router.newIntent(context).to(PersonalCodeColorActivity::class.java)
                    .putSerializable("Data",data)
                    .launch()
        }
    }

    /**
     * isCreate true means a merchant code exists, and its details open with ID 2. Otherwise a cart
     * request is assembled from the stored merchant check result and handed to
     * CompanyInfoTwoActivity.
     */
    fun getAIBWCodeMerchanDetailSuccess(result: MerchantDataReq) {
        if(result.isCreate){
            Router.newIntent(context).to(CodeDetailActivity::class.java)
                    .putSerializable("Data",result)
                    .putInt("ID",2)
                    .launch()
        }else{
            // dayNum is computed from the merchant proof expiry date. A negative value shows the
            // update message and returns without opening any screen; for example, -2 stops here.
            val dayNum=DateUtils.updateYearsByLocalDate(merchantDataRes.merchantAuth.merchantProveExpireDate)
            if(dayNum<0){
                ToastUtils.showMessage(context,App.getInstance().loaclLanguage.aigc_bizlicense_update)
                return
            }
            val shoppingCartReq=ShoppingCartReq()
            val merchantDataReq=MerchantDataReq()
            merchantDataReq.info=merchantDataRes.merchantAuth
            shoppingCartReq.merchantData=merchantDataReq

            // Zero gives expirationDate "ALL" and any positive value gives "1". For example,
            // dayNum 0 yields "ALL" while dayNum 5 yields "1".
            if (dayNum.toInt()==0){
                shoppingCartReq.expirationDate="ALL"
            }else{
                shoppingCartReq.expirationDate="1"
            }
            shoppingCartReq.cartCategory=1
            shoppingCartReq.cartType=1
            shoppingCartReq.tradeType=1
            shoppingCartReq.bwcodeEntity="merchant"
            shoppingCartReq.bwcodeName=merchantDataRes.merchantAuth.merchantName
            // The hash input is the fixed string "merchant", so every merchant cart gets the same
            // wordCode.
            shoppingCartReq.wordCode= AppUtil.md5(shoppingCartReq.bwcodeEntity).toString()
            Router.newIntent(context).to(CompanyInfoTwoActivity::class.java)
                    .putSerializable("Data",shoppingCartReq)
                    .launch()
        }
    }
}
