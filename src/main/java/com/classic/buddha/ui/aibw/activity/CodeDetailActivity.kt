/*
 * Shows an existing code's details for either a personal or a merchant record passed in through
 * the intent. The ID extra selects the branch. A value of 1 reads a PersonalDataReq, and any other
 * value reads a MerchantDataReq; this includes a missing extra, which defaults to 0. Each branch
 * fills the same views from only the first graphic and language entries. The back arrow is the
 * only click handled, and it closes the screen.
 */
package com.classic.buddha.ui.aibw.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.MerchantGraphic
import com.classic.buddha.ui.aibw.model.PersonalDataReq
import com.classic.buddha.ui.aibw.present.CodeDetailAP
import com.classic.buddha.utils.GlideUtils

import kotlinx.android.synthetic.main.activity_code_detail.*

import java.util.Locale

class CodeDetailActivity:XActivity<CodeDetailAP>() {
    var personalDataReq: PersonalDataReq = PersonalDataReq()
    var merchantDataReq: MerchantDataReq = MerchantDataReq()
    override fun getLayoutId(): Int {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        return R.layout.activity_code_detail
    }

    override fun newP(): CodeDetailAP = CodeDetailAP()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initViewShow()
    }

    private fun initViewShow() {
        tvTitle.text = App.getInstance().loaclLanguage.aigc_step_title_bwcode
        ivHeadBack.setOnClickListener(this)
        // The Data extra must be of the type that matches ID. The cast throws on any other type,
        // and it also throws when the extra is missing.
        if (intent.getIntExtra("ID", 0) == 1) {
            personalDataReq = intent.getSerializableExtra("Data") as PersonalDataReq
            initPersonalData()
        } else {
            merchantDataReq = intent.getSerializableExtra("Data") as MerchantDataReq
            initCompanyData()
        }
    }

    /**
     * Personal records reuse the company-named views. The graphic name and prompt go to the title
     * and scan text, the mobile number goes to tvCompanyName, and the email goes to
     * tvCompanyWebNet. Each list is read only when it is non-empty, and the bundled logo stands in
     * when no photo URL is set.
     */
    private fun initPersonalData() {
        if(personalDataReq!=null){
            if(personalDataReq.graphicList!=null&&personalDataReq.graphicList.size!=0){
                val personalGraphic=personalDataReq.graphicList[0]
                tvCompanyNameEnglish.text=personalGraphic.personalGraphicName
                tvCompanyScan.text=personalGraphic.personalGraphicPrompt
            }

            if(personalDataReq.languageList!=null&&personalDataReq.languageList.size!=0){
                val personalLanguage=personalDataReq.languageList[0]
                tvCompanyName.visibility= View.VISIBLE
                tvCompanyName.text=personalLanguage.personalMobile
                tvCompanyWebNet.text=personalLanguage.personalEmail
                if(!TextUtils.isEmpty(personalLanguage.personalPhoto)){
                    GlideUtils.loadViewStringHolder(context,personalLanguage.personalPhoto,ivCompanyCode)
                }else{
                    Glide.with(context).load(R.mipmap.ic_aibw_code_smail_logo)
                            .error(R.mipmap.ic_aibw_code_smail_logo)
                            .into(ivCompanyCode)
                }
            }
        }
    }

    /**
     * Shows the first graphic entry. If its languageCode equals the app's saved language, its
     * native name becomes the title. Otherwise the foreign-language name becomes the title, and
     * the native name, when non-empty, is also shown in tvCompanyName. For example, with saved
     * language "en" and a graphic in "zh", the foreign name heads the card.
     */
    private fun initCompanyData() {
        if (merchantDataReq != null) {
            if (merchantDataReq.graphicList != null && merchantDataReq.graphicList.size != 0) {
                val merchantGraphicLanguageReq: MerchantGraphic = MerchantGraphic()
                val mMerchantGraphicLanguageReq: MerchantGraphic = merchantDataReq.graphicList[0] as MerchantGraphic
                val language = SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().language)
                if (mMerchantGraphicLanguageReq.languageCode == language) {
                    tvCompanyNameEnglish.text = mMerchantGraphicLanguageReq.merchantGraphicName
                } else {
                    tvCompanyNameEnglish.text = mMerchantGraphicLanguageReq.merchantGraphicForeignLanguageName
                    if (!TextUtils.isEmpty(mMerchantGraphicLanguageReq.merchantGraphicName)) {
                        // tvCompanyName is only ever made visible here, never hidden.
                        tvCompanyName.visibility = View.VISIBLE
                        tvCompanyName.text = mMerchantGraphicLanguageReq.merchantGraphicName
                    }
                }
                tvCompanyWebNet.text = mMerchantGraphicLanguageReq.merchantGraphicWebsite
                tvCompanyScan.text = mMerchantGraphicLanguageReq.merchantGraphicPrompt
                // A blank logo URL falls back to the bundled small logo, which is also set as
                // Glide's error image.
                if (!TextUtils.isEmpty(mMerchantGraphicLanguageReq.merchantGraphicLogo)) {
                    GlideUtils.loadViewStringHolder(context,mMerchantGraphicLanguageReq.merchantGraphicLogo,ivCompanyCode)
                } else {
                    Glide.with(context).load(R.mipmap.ic_aibw_code_smail_logo)
                            .error(R.mipmap.ic_aibw_code_smail_logo)
                            .into(ivCompanyCode)
                }
            }
        }
    }

    /**
     * Closes the screen on the back arrow and ignores every other id.
     */
    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when (v?.id) {
            R.id.ivHeadBack -> {
                finish()
            }
            else -> {
            }
        }
    }
}
