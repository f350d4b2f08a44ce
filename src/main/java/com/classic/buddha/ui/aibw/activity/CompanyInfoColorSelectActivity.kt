/*
 * Lets the user style a QR-code card for one language of a merchant's graphic data, preview it,
 * and add it to the cart. initData reads a ShoppingCartReq and a language code from the intent,
 * picks the graphic entry for that code, and fills the preview area (mReleateCode). Edit fields
 * mirror their text and colours into the preview through delayed text watchers, and the colour
 * watchers also keep textColor and themeColor current. Tapping tvNext captures the preview as an
 * image and hands the file to the presenter; uploadFileByFile then takes a code string, copies the
 * preview values into merchantGraphicInfo, writes it back into graphicList, and sends an edit-cart
 * or add-to-cart request. A logo picked from the gallery is uploaded on its own, and its result is
 * only included if uploadFile has stored it before uploadFileByFile runs.
 */
package com.classic.buddha.ui.aibw.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.dialog.UIColorSelectPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.aibw.model.AIBWCartInfo
import com.classic.buddha.ui.aibw.model.MerchantGraphic
import com.classic.buddha.ui.aibw.model.MerchantLanguage
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.present.CompanyInfoColorSelectAP
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.PhotoUtil
import com.classic.buddha.utils.PictureFileUtil
import com.classic.buddha.utils.WebViewUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import java.util.Locale

/**
 * 公司信息二维码样式设置，intent 传入 "Data"(ShoppingCartReq) 与 "ID"(语言代码)
 * */
class CompanyInfoColorSelectActivity : XActivity<CompanyInfoColorSelectAP>() {

    /**
     * Besides returning the layout, this turns off the base class's top padding and makes the
     * window full screen, so these side effects happen whenever the base class asks for the layout
     * id.
     */
    override fun getLayoutId(): Int {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        return R.layout.activity_company_info_color_select
    }

    /**
     * The presenter built here is the p used for the logo upload, the preview upload and the cart
     * requests.
     */
    override fun newP(): CompanyInfoColorSelectAP {
        return CompanyInfoColorSelectAP()
    }

    /**
     * Replaced from the intent in initData. Its merchantData.graphicList is edited in place by
     * uploadFileByFile and then sent as the cart request.
     */
    private var shoppingCartReq: ShoppingCartReq = ShoppingCartReq()//传入参数
    private var merchantLanguageInfo: MerchantLanguage = MerchantLanguage()//语言数据
    /**
     * Starts as an empty MerchantGraphic. It stays empty if no graphicList entry matches
     * languageCode, and in that case the preview fields start blank.
     */
    var merchantGraphicInfo: MerchantGraphic = MerchantGraphic()//当前选中的图文数据
    private var languageCode = ""
    private var languageSystemCode = ""
    /**
     * textColor and themeColor hold the last hex strings that Color.parseColor accepted.
     * uploadFileByFile saves them as font and border colour.
     */
    private var textColor = "#181818"
    private var themeColor = "#000000"

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The "Data" extra is required: a null result cannot be cast to the non-null
        // ShoppingCartReq type, and the cast throws.
        shoppingCartReq = intent.getSerializableExtra("Data") as ShoppingCartReq
        languageCode = intent.getStringExtra("ID").toString()//当前的语言ID
        // Uses the stored "language" preference and falls back to the device locale's language
        // code. Comparing it with languageCode decides whether the native-name row is shown.
        languageSystemCode = SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().language)
        // initViewShow attaches the text watchers before initViewData fills the edit fields, so
        // the setText calls there reach the watchers and are mirrored into the preview labels.
        initViewShow()
        initViewData()
    }

    /**
     * Fills the preview from merchantData. If merchantData is null, the whole view is left with
     * the labels set by initViewShow.
     */
    private fun initViewData() {
        if (shoppingCartReq.merchantData != null) {
            if (shoppingCartReq.merchantData.graphicList != null) {
                // The loop has no break, so if two entries share languageCode, the last one wins.
                for (item in shoppingCartReq.merchantData.graphicList) {
                    if (item.languageCode == languageCode) {
                        merchantGraphicInfo = item
                    }
                }
                // The language-switch row is only offered when there are at least two graphic
                // entries.
                if (shoppingCartReq.merchantData.graphicList.size > 1) {
                    findViewById<RelativeLayout>(R.id.mReleateChangeLanguage).visibility = View.VISIBLE
                }
            }
            findViewById<TextView>(R.id.tvCompanyNameEnglish).text = merchantGraphicInfo.merchantGraphicForeignLanguageName
            // When the edited language is the app language, only the foreign-name label is shown.
            // Otherwise the native name is shown read-only above an editable translation field
            // pre-filled with the foreign name.
            if (languageCode.equals(languageSystemCode)) {
                findViewById<TextView>(R.id.tvCompanyName).visibility = View.GONE
                findViewById<EditText>(R.id.tvTranslateCompany).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvCompanyName).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCompanyName).text = merchantGraphicInfo.merchantGraphicName
                findViewById<EditText>(R.id.tvTranslateCompany).visibility = View.VISIBLE
                findViewById<EditText>(R.id.tvTranslateCompany).setText(merchantGraphicInfo.merchantGraphicForeignLanguageName)
            }
            findViewById<TextView>(R.id.tvCompanyWebNet).text = merchantGraphicInfo.merchantGraphicWebsite
            // This setText fires the tvTranslateWebNet watcher, which writes the trimmed text into
            // tvCompanyWebNet again about 20 ms later.
            findViewById<EditText>(R.id.tvTranslateWebNet).setText(merchantGraphicInfo.merchantGraphicWebsite)

            //logo
            if (!TextUtils.isEmpty(merchantGraphicInfo.merchantGraphicLogo)) {
                GlideUtils.loadViewStringHolder(context, merchantGraphicInfo.merchantGraphicLogo, findViewById<ImageView>(R.id.ivCompanyCode))
            } else {
                Glide.with(context).load(R.mipmap.ic_aibw_code_smail_logo).error(R.mipmap.ic_aibw_code_smail_logo).into(findViewById<ImageView>(R.id.ivCompanyCode))
            }
        }
    }

    /**
     * Sets localized labels and hints, registers this activity as click handler for the tappable
     * views, and attaches five text watchers. Each watcher copies one edit field into the preview.
     */
    private fun initViewShow() {
        findViewById<TextView>(R.id.tvTitle).text = App.getInstance().getLoaclLanguage().aigc_step_title_bwcode;
        findViewById<TextView>(R.id.tvStepDetail).text = App.getInstance().getLoaclLanguage().aigc_step3_tip;
        findViewById<TextView>(R.id.tvCompanySaveTemplte).text = App.getInstance().getLoaclLanguage().aigc_template_text;
        findViewById<TextView>(R.id.tvCompanyPersonalized).text = App.getInstance().getLoaclLanguage().aigc_template_personalized;
        findViewById<TextView>(R.id.tvCompanyScan).text = App.getInstance().getLoaclLanguage().aigc_scan_tip;//扫描查看更多信息
        findViewById<TextView>(R.id.tvCompanyText).text = App.getInstance().getLoaclLanguage().aigc_template_text;//文本  文本/颜色/自定义颜色
        // The prompt field starts with the default scan tip. Its watcher keeps tvCompanyScan in
        // step, and uploadFileByFile saves tvCompanyScan as the prompt.
        findViewById<EditText>(R.id.edCompanyText).setText(App.getInstance().getLoaclLanguage().aigc_scan_tip);
        findViewById<TextView>(R.id.tvCompanyTextColor).text = App.getInstance().getLoaclLanguage().aigc_template_text_color;//文字  文本/颜色/自定义颜色
        findViewById<TextView>(R.id.tvCompanyThemeColor).text = App.getInstance().getLoaclLanguage().aigc_template_theme_color;//主题色  文本/颜色/自定义颜色

        //logo 右侧内容
        findViewById<EditText>(R.id.tvTranslateWebNet).hint = App.getInstance().getLoaclLanguage().aigc_s_org_website;//请输入网址
        findViewById<EditText>(R.id.tvTranslateCompany).hint = App.getInstance().getLoaclLanguage().aigc_org_name_placeholder;//请输入公司名称

        //颜色
        findViewById<EditText>(R.id.edCompanyTextColor).setText(textColor)
        findViewById<EditText>(R.id.edCompanyThemeColor).setText(themeColor)

        //透明背景
        findViewById<CheckBox>(R.id.cbTransparent).text = App.getInstance().getLoaclLanguage().aigc_template_transparent

        //图标
        findViewById<TextView>(R.id.tvCompanyLogo).text = App.getInstance().getLoaclLanguage().aigc_template_add_logo//添加公司logo
        findViewById<TextView>(R.id.tvNext).text = App.getInstance().getLoaclLanguage().aigc_org_add_to_card//添加至名片
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBwPreview).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNext).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCompanyPersonalized).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCompanyLogo).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLicenseCompanyAddLogo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTextColorRight).setOnClickListener(this)
        findViewById<TextView>(R.id.tvThemeColorRight).setOnClickListener(this)

        findViewById<TextView>(R.id.tvChangeLanguage).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAddBwCode).setOnClickListener(this)
        // Each keystroke posts a read of the field's current text 20 ms later. If the text holds
        // only whitespace or control characters (everything at or below ' '), the label is
        // cleared; otherwise it gets the trimmed text, e.g. "  Acme " becomes "Acme".
        findViewById<EditText>(R.id.tvTranslateCompany).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<EditText>(R.id.tvTranslateCompany).postDelayed({
                    //可以直接将CharSequence转换成String
                    val blackDisplayContent: String = findViewById<EditText>(R.id.tvTranslateCompany).getText().toString()
                    //去掉首尾的空白和控制字符
                    val newBlackDisplayContent = blackDisplayContent.trim { it <= ' ' }
                    if (newBlackDisplayContent.length > 0) {
                        findViewById<TextView>(R.id.tvCompanyNameEnglish).text = findViewById<EditText>(R.id.tvTranslateCompany).getText().toString().trim()
                    } else {
                        findViewById<TextView>(R.id.tvCompanyNameEnglish).text = ""
                    }
                }, 20)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Same delayed mirroring as the company-name watcher, but into the website label.
        // uploadFileByFile later reads that label as the saved website.
        findViewById<EditText>(R.id.tvTranslateWebNet).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<EditText>(R.id.tvTranslateWebNet).postDelayed({
                    //可以直接将CharSequence转换成String
                    val blackDisplayContent: String = findViewById<EditText>(R.id.tvTranslateWebNet).getText().toString()
                    //去掉首尾的空白和控制字符
                    val newBlackDisplayContent = blackDisplayContent.trim { it <= ' ' }
                    if (newBlackDisplayContent.length > 0) {
                        findViewById<TextView>(R.id.tvCompanyWebNet).text = findViewById<EditText>(R.id.tvTranslateWebNet).getText().toString().trim()
                    } else {
                        findViewById<TextView>(R.id.tvCompanyWebNet).text = ""
                    }
                }, 20)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Mirrors the prompt field into tvCompanyScan with the same 20 ms delay and the same
        // empty-text rule.
        findViewById<EditText>(R.id.edCompanyText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<EditText>(R.id.edCompanyText).postDelayed({
                    //可以直接将CharSequence转换成String
                    val blackDisplayContent: String = findViewById<EditText>(R.id.edCompanyText).getText().toString()
                    //去掉首尾的空白和控制字符
                    val newBlackDisplayContent = blackDisplayContent.trim { it <= ' ' }
                    if (newBlackDisplayContent.length > 0) {
                        findViewById<TextView>(R.id.tvCompanyScan).text = findViewById<EditText>(R.id.edCompanyText).getText().toString().trim()
                    } else {
                        findViewById<TextView>(R.id.tvCompanyScan).text = ""
                    }
                }, 20)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // A colour is only tried when the trimmed text is 7 or 9 characters long, such as
        // "#ff0000" or "#80ff0000". Color.parseColor throws on text it cannot read, such as
        // "1234567". The catch swallows that, and textColor keeps its last valid value.
        findViewById<EditText>(R.id.edCompanyTextColor).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<EditText>(R.id.edCompanyTextColor).postDelayed({
                    //可以直接将CharSequence转换成String
                    val blackDisplayContent: String = findViewById<EditText>(R.id.edCompanyTextColor).getText().toString()
                    //去掉首尾的空白和控制字符
                    val newBlackDisplayContent = blackDisplayContent.trim { it <= ' ' }
                    if (newBlackDisplayContent.length == 7 || newBlackDisplayContent.length == 9) {
                        try {
                            //#ff0000 颜色用EditText去掉空格后输入
                            var text = findViewById<EditText>(R.id.edCompanyTextColor).getText().toString().trim()
                            findViewById<TextView>(R.id.tvCompanyName).setTextColor(Color.parseColor("" + text))
                            findViewById<TextView>(R.id.tvCompanyNameEnglish).setTextColor(Color.parseColor("" + text))
                            findViewById<TextView>(R.id.tvCompanyWebNet).setTextColor(Color.parseColor("" + text))
                            // textColor is assigned only after all three setTextColor calls have
                            // parsed the text, so it never holds a string that failed to parse.
                            textColor = text
                        } catch (e: Exception) {

                        }
                    }
                }, 20)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Uses the same length gate and silent catch as the text-colour watcher. A valid colour
        // redraws the preview border and the swatch, then becomes themeColor.
        findViewById<EditText>(R.id.edCompanyThemeColor).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<EditText>(R.id.edCompanyThemeColor).postDelayed({
                    //可以直接将CharSequence转换成String
                    val blackDisplayContent: String = findViewById<EditText>(R.id.edCompanyThemeColor).getText().toString()
                    //去掉首尾的空白和控制字符
                    val newBlackDisplayContent = blackDisplayContent.trim { it <= ' ' }
                    if (newBlackDisplayContent.length == 7 || newBlackDisplayContent.length == 9) {
                        try {
                            //#ff0000 颜色用EditText去掉空格后输入
                            var text = findViewById<EditText>(R.id.edCompanyThemeColor).getText().toString().trim()
                            // The border is a GradientDrawable with a 5 px stroke and 10 px corner
                            // radius. It replaces mReleateColorBg's whole background, and the
                            // drawable has no fill colour set.
                            val drawable1 = GradientDrawable()
                            drawable1.setStroke(5, Color.parseColor("" + text)); // stroke width and color
                            drawable1.setCornerRadius(10f); // rounded corners
                            findViewById<RelativeLayout>(R.id.mReleateColorBg).setBackground(drawable1);
                            findViewById<TextView>(R.id.tvThemeColorRight).setBackgroundColor(Color.parseColor("" + text))
                            themeColor = text
                        } catch (e: Exception) {

                        }
                    }
                }, 20)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * index 1是文字 2是主题颜色
     */
    private var editDialog: UIColorSelectPopDialog? = null;
    /**
     * Builds a fresh dialog on every call and keeps it in editDialog. The dialog's title is the
     * current hex for the chosen target.
     */
    private fun selectColorDialog(index: Int) {
        editDialog = UIColorSelectPopDialog(context)
        if (index == 1) {
            editDialog!!.setTitle(textColor)
        } else {
            editDialog!!.setTitle(themeColor)
        }
        editDialog!!.setConfirm(App.getInstance().loaclLanguage.mine_confirm)
        editDialog!!.setCancel(App.getInstance().loaclLanguage.mine_cancel)
        editDialog!!.setSimpleListener(object : SimpleListener<Any?>() {
            override fun onClick(content: String, type: String) {
                // Only callbacks whose type matches "2" are applied. Any other type leaves the
                // colours unchanged.
                if (type === "2") {
                    if (index == 1) {
                        // Writing into the edit field fires its colour watcher, which about 20 ms
                        // later recolours all three labels and stores textColor. The direct calls
                        // below update tvCompanyName and the swatch at once.
                        findViewById<EditText>(R.id.edCompanyTextColor).setText(content)
                        findViewById<TextView>(R.id.tvCompanyName).setTextColor(Color.parseColor("" + content))
                        findViewById<TextView>(R.id.tvTextColorRight).setBackgroundColor(Color.parseColor("" + content))
                    } else {
                        // Writing into the edit field lets the theme watcher update themeColor.
                        // The border and swatch are also set directly so they change without
                        // waiting for the watcher.
                        findViewById<EditText>(R.id.edCompanyThemeColor).setText(content)

                        val drawable1 = GradientDrawable()
                        drawable1.setStroke(5, Color.parseColor("" + content)); // stroke width and color
                        drawable1.setCornerRadius(10f); // rounded corners
                        findViewById<RelativeLayout>(R.id.mReleateColorBg).setBackground(drawable1);
                        findViewById<TextView>(R.id.tvThemeColorRight).setBackgroundColor(Color.parseColor("" + content))
                    }
                }
            }
        })
        editDialog!!.setCanceledOnTouchOutside(false)
        editDialog!!.show()
    }

    val mediaList: List<LocalMedia> = ArrayList()

    //添加公司LOGO
    private var isLogoType = false;
    private var isPersonalizedType = false;
    private var isLanguageType = false;//是否切换
    /**
     * Dispatches every click registered in initViewShow. Both the back arrow and the preview icon
     * close the screen.
     */
    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when (v?.id) {
            R.id.ivHeadBack -> {
                finish();
            }
            R.id.ivBwPreview -> {
                finish();
            }
            R.id.tvThemeColorRight -> {
                selectColorDialog(2)
            }
            R.id.tvTextColorRight -> {
                selectColorDialog(1)
            }
            R.id.tvNext -> {
                //将二维码区域保存为图片后上传
                val bitmap = WebViewUtils.viewSaveToImage(findViewById<RelativeLayout>(R.id.mReleateCode), context)
                if (bitmap != null) {
                    val file = PhotoUtil.getImageFileByBitmap(context, bitmap) ?: return
                    showProgressDialog(App.getInstance().loaclLanguage.chats_data_uploading)
                    // The progress dialog stays up across this upload; uploadFileByFile shows it
                    // again before the cart request.
                    p.uploadFileByFile(file)
                }
            }
            R.id.tvCompanyPersonalized -> {
                // Each tap flips the flag. Open shows the down arrow and the colour options;
                // closed shows the right arrow and hides them.
                isPersonalizedType = !isPersonalizedType
                if (isPersonalizedType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, findViewById<TextView>(R.id.tvCompanyPersonalized))
                    findViewById<LinearLayout>(R.id.mlinearSelectColor).visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, findViewById<TextView>(R.id.tvCompanyPersonalized))
                    findViewById<LinearLayout>(R.id.mlinearSelectColor).visibility = View.GONE
                }
            }
            R.id.tvCompanyLogo -> {
                // Toggles the add-logo panel the same way as the personalised section.
                isLogoType = !isLogoType
                if (isLogoType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, findViewById<TextView>(R.id.tvCompanyLogo))
                    findViewById<RelativeLayout>(R.id.mRelativeCompanyAddLogo).visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, findViewById<TextView>(R.id.tvCompanyLogo))
                    findViewById<RelativeLayout>(R.id.mRelativeCompanyAddLogo).visibility = View.GONE
                }
            }
            R.id.ivLicenseCompanyAddLogo -> {
                // Tapping the logo slot goes through the permission check before the gallery
                // opens.
                checkCAMERAPermission()
            }
            R.id.tvChangeLanguage -> {
                //切换语言
                isLanguageType = !isLanguageType
                if (isLanguageType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, findViewById<TextView>(R.id.tvChangeLanguage))
                    findViewById<LinearLayout>(R.id.mRelativeLanguage).visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, findViewById<TextView>(R.id.tvChangeLanguage))
                    findViewById<LinearLayout>(R.id.mRelativeLanguage).visibility = View.GONE
                }
            }
            else -> {

            }
        }
    }

    /**
     * The gallery opens at once only if camera and both storage permissions are already granted.
     * Otherwise all three are requested. RxPermissions emits true only when every requested
     * permission is granted, and on false nothing happens.
     */
    private fun checkCAMERAPermission() {
        if (rxPermissions.isGranted("android.permission.CAMERA")
                && rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE")
                && rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            PictureFileUtil.openGalleryPic(context, 0, 1)
        } else {
            rxPermissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            PictureFileUtil.openGalleryPic(context, 0, 1)
                        }
                    }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 0 is handled here, matching the code passed to
        // openGalleryPic.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // Uses the first selected item. Its local path is shown in the logo slot and in the
            // preview before the upload starts, so the preview changes even if the upload never
            // reports back.
            val selectListPic: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            GlideUtils.loadViewStringHolder(context, selectListPic[0].realPath, findViewById<ImageView>(R.id.ivLicenseCompanyAddLogo))
            GlideUtils.loadViewStringHolder(context, selectListPic[0].realPath, findViewById<ImageView>(R.id.ivCompanyCode))
            p.uploadFile(selectListPic[0].realPath)
        }
    }

    /**
     * Empty until uploadFile stores a value. uploadFileByFile only overwrites merchantGraphicLogo
     * when this is non-empty, so the existing logo is kept otherwise.
     */
    private var merchantLogo = ""

    /**
     * Only records the uploaded logo string and changes no view. It must run before
     * uploadFileByFile for the new logo to be saved.
     */
    fun uploadFile(data: String) {
        merchantLogo = data
    }

    /**
     * data becomes merchantGraphicCode. The remaining fields are read back from the preview labels,
     * and the colours are the last ones the preview applied, so what is saved is what the preview
     * shows.
     */
    fun uploadFileByFile(data: String) {
        // The invalidate is handed to runOnUiThread. The field reads below follow it in this
        // method's own order.
        runOnUiThread { findViewById<RelativeLayout>(R.id.mReleateCode).invalidate() }
        // With null merchantData no graphic fields are updated, but the cart request below is
        // still sent.
        if (shoppingCartReq.merchantData != null) {
            merchantGraphicInfo.merchantFontColor = textColor
            merchantGraphicInfo.merchantBorderColor = themeColor
            // The native name is only taken from the label when it is visible, i.e. when the
            // edited language differs from the app language. Otherwise the entry keeps its
            // existing name.
            if (findViewById<TextView>(R.id.tvCompanyName).visibility == View.VISIBLE) {
                merchantGraphicInfo.merchantGraphicName = findViewById<TextView>(R.id.tvCompanyName).getText().toString().trim()
            }
            merchantGraphicInfo.merchantGraphicForeignLanguageName = findViewById<TextView>(R.id.tvCompanyNameEnglish).getText().toString().trim()
            merchantGraphicInfo.merchantGraphicWebsite = findViewById<TextView>(R.id.tvCompanyWebNet).getText().toString().trim()
            merchantGraphicInfo.merchantGraphicPrompt = findViewById<TextView>(R.id.tvCompanyScan).getText().toString().trim()
            merchantGraphicInfo.merchantGraphicCode = data
            if (!TextUtils.isEmpty(merchantLogo)) {
                merchantGraphicInfo.merchantGraphicLogo = merchantLogo
            }
            // Every entry whose languageCode matches is replaced by merchantGraphicInfo, so
            // duplicates all receive the same edited object.
            if (shoppingCartReq.merchantData.graphicList != null) {
                for (index in 0 until shoppingCartReq.merchantData.graphicList.size) {
                    if (shoppingCartReq.merchantData.graphicList[index].languageCode == languageCode) {
                        shoppingCartReq.merchantData.graphicList[index] = merchantGraphicInfo
                    }
                }
            }
        }
        XLog.e("---shoppingCartReq->>" + GsonUtils.objectToString(shoppingCartReq))
        showProgressDialog()
        //cartId 不为0时编辑购物车，否则加入购物车
        if (shoppingCartReq.cartId != 0) {
            p.getAIBWBusinessWebCoreEditCart(shoppingCartReq)
        } else {
            p.getAIBWBusinessWebCoreShopping(shoppingCartReq)
        }
    }

    /**
     * On success, shows a toast and opens the cart screen. It then posts the
     * "AIBW_ADD_SHOPPING_OR_PAY" event, which onEventMainThread below answers by closing this
     * screen.
     */
    fun getAIBWBusinessWebCoreShoppingSuccess(result: AIBWCartInfo) {
        ToastUtils.showMessage(context, App.getInstance().loaclLanguage.registered_success)
        Router.newIntent(context).to(CodeShopCartActivity::class.java).launch()
        val model = EventBusModel()
        model.tag = "AIBW_ADD_SHOPPING_OR_PAY"
        EventBusUtils.sendEvent(model)
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so the bounds are set to the
     * intrinsic size first. Without them the arrow would not show at its natural size. Only the
     * right-hand slot is set; the other three are cleared to null.
     */
    private fun updateRightImageChange(drawable: Int, view: TextView) {
        val drawable1 = resources.getDrawable(drawable)
        drawable1.setBounds(0, 0, drawable1.intrinsicWidth, drawable1.intrinsicHeight)
        view.setCompoundDrawables(null, null, drawable1, null)
    }

    /**
     * Any "AIBW_ADD_SHOPPING_OR_PAY" event delivered here closes the screen, whether this activity
     * posted it or another screen did.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("AIBW_ADD_SHOPPING_OR_PAY", eventBusModel.tag)) {
            finish()
        }
    }
}
