/*
 * Lets the user style and fill in a personal code card, previews it live in the layout, then
 * renders that preview to an image and submits it with the edited data. A PersonalDataReq arrives
 * in the "Data" extra. Typed text and colours are mirrored into preview views by text watchers,
 * and the colour dialog writes into the same fields. Confirm saves the mReleateCode view as an
 * image file for the presenter to upload. The string passed to uploadFileByFile becomes the
 * graphic code before the request goes to the presenter for generation. A logo picked from the
 * gallery is uploaded on its own, and uploadFile stores the result; it is only included if that
 * happens before uploadFileByFile runs.
 */
package com.classic.buddha.ui.aibw.activity

import android.Manifest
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
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.dialog.UIColorSelectPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.aibw.model.PersonalDataReq
import com.classic.buddha.ui.aibw.model.PersonalGraphic
import com.classic.buddha.ui.aibw.model.PersonalLanguage
import com.classic.buddha.ui.aibw.present.PersonalInfoCodeColorAP
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.PhotoUtil
import com.classic.buddha.utils.PictureFileUtil
import com.classic.buddha.utils.WebViewUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_personal_code_color.*
import java.util.Locale

/**
 * The presenter from newP is reached through p for uploads and for the generate request.
 */
class PersonalCodeColorActivity : XActivity<PersonalInfoCodeColorAP>() {

    /**
     * Replaced by the intent extra in initData; this same object is filled in and sent on submit.
     */
    private var personalDataReq = PersonalDataReq()

    /**
     * First entry of the incoming language list, or a fresh object when that list is null or
     * empty; at submit its mobile and email, and its photo if a logo was uploaded, are
     * overwritten.
     */
    private var personalLanguageInfo = PersonalLanguage()

    /**
     * One instance reused on every submit and sent as the only item of graphicList.
     */
    var personalGraphicInfo = PersonalGraphic()

    /**
     * isPersonalizedType, isLogoType and isLanguageType each start false, so the first click on
     * their header expands the matching section.
     */
    private var isPersonalizedType = false

    private var isLogoType = false

    private var isLanguageType = false

    private var editDialog: UIColorSelectPopDialog? = null

    /**
     * A missing "ID" extra becomes the four-letter text "null", because toString on a null String?
     * returns that text.
     */
    private var languageCode = ""

    /**
     * The stored "language" preference, falling back to the device language code.
     */
    private var languageSystemCode = ""

    /**
     * Read only as the starting text of the colour fields and as the colour dialog title; edits to
     * the fields do not change it.
     */
    private var textColor = "#181818"

    private var themeColor = "#000000"

    val mediaList: MutableList<LocalMedia> = ArrayList()

    /**
     * Empty until uploadFile stores a value; while empty, submit keeps whatever photo the language
     * entry already had.
     */
    private var personalLogo = ""

    override fun getLayoutId(): Int {
        // Set here because this runs before the layout is inflated, so the no-top-padding and
        // full-screen settings are in place when the view is built.
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        return R.layout.activity_personal_code_color
    }

    override fun newP(): PersonalInfoCodeColorAP {
        return PersonalInfoCodeColorAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Pan mode shifts the window instead of resizing it, so the keyboard does not squeeze the
        // card preview.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Throws if the extra is absent or not a PersonalDataReq.
        personalDataReq = intent.getSerializableExtra("Data") as PersonalDataReq
        if (personalDataReq.languageList != null && personalDataReq.languageList.size != 0) {
            personalLanguageInfo = personalDataReq.languageList[0]
        }

        languageCode = (intent.getStringExtra("ID") as String?).toString()

        languageSystemCode = SharedPref.getInstance(App.getInstance())
            .getString("language", Locale.getDefault().language)

        tvCompanyNameEnglish.text = personalDataReq.info.personalName

        // The email line stays hidden until something non-blank is typed into tvTranslateWebNet.
        tvCompanyWebNet.visibility = View.GONE
        initViewShow()
    }

    private fun initViewShow() {
        tvTitle.text = App.getInstance().loaclLanguage.aigc_step_title_bwcode
        //保存模版
        tvCompanySaveTemplte.text = App.getInstance().loaclLanguage.aigc_template_text
        //个性化
        tvCompanyPersonalized.text = App.getInstance().loaclLanguage.aigc_template_personalized
        //扫码获取更多关于我们的信息
        tvCompanyScan.text = App.getInstance().loaclLanguage.aigc_scan_tip

        //个性化  文本
        tvCompanyText.text = App.getInstance().loaclLanguage.aigc_template_text
        //个性化  文本内容
        edCompanyText.setText(App.getInstance().loaclLanguage.aigc_scan_tip)
        //个性化  文本颜色
        tvCompanyTextColor.text = App.getInstance().loaclLanguage.aigc_template_text_color
        //个性化  主题颜色
        tvCompanyThemeColor.text = App.getInstance().loaclLanguage.aigc_template_theme_color

        tvTranslateWebNet.hint = App.getInstance().loaclLanguage.aigc_email_placeholder
        //填写公司电话
        tvTranslateCompany.hint = App.getInstance().loaclLanguage.aigc_mobile
        //文本颜色
        edCompanyTextColor.setText(textColor)
        //主题颜色
        edCompanyThemeColor.setText(themeColor)
        //透明
        cbTransparent.text = App.getInstance().loaclLanguage.aigc_template_transparent
        //添加LOGO
        tvCompanyLogo.text = App.getInstance().loaclLanguage.aigc_s_org_photo
        tvNext.text = App.getInstance().loaclLanguage.aigc_org_confirm

        // The activity is the click listener for all of these views; widgetClick below picks the
        // action by view id.
        ivHeadBack.setOnClickListener(this)
        ivBwPreview.setOnClickListener(this)
        tvNext.setOnClickListener(this)
        tvCompanyPersonalized.setOnClickListener(this)
        tvCompanyLogo.setOnClickListener(this)
        ivLicenseCompanyAddLogo.setOnClickListener(this)
        tvTextColorRight.setOnClickListener(this)
        tvThemeColorRight.setOnClickListener(this)
        tvChangeLanguage.setOnClickListener(this)
        tvAddBwCode.setOnClickListener(this)

        tvTranslateCompany.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The runnable reads the field again 20 ms later rather than using charSequence,
                // so several quick keystrokes each post a runnable that shows the latest text;
                // blank input hides the preview line.
                tvTranslateCompany.postDelayed(Runnable {
                    if (tvTranslateCompany.text.toString()
                            .trim().length > 0
                    ) {
                        tvCompanyName.visibility = View.VISIBLE
                        tvCompanyName.text = tvTranslateCompany.text.toString().trim()
                    } else {
                        tvCompanyName.visibility = View.GONE
                        tvCompanyName.text = ""
                    }
                }, 20)
            }
        })

        tvTranslateWebNet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Same mirroring as the mobile field: trimmed email text goes to tvCompanyWebNet,
                // which is shown only while non-blank.
                tvTranslateWebNet.postDelayed(Runnable {
                    if( tvTranslateWebNet.text.toString()
                            .trim().isNotEmpty()){
                        tvCompanyWebNet.visibility = View.VISIBLE
                        tvCompanyWebNet.text = tvTranslateWebNet.text.toString().trim()
                    }else{
                        tvCompanyWebNet.visibility = View.GONE
                        tvCompanyWebNet.text = ""
                    }
                }, 20)
            }
        })

        edCompanyText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The prompt line is cleared but never hidden when the field is blank.
                edCompanyText.postDelayed(Runnable {
                    if( edCompanyText.text.toString().trim().isNotEmpty()){
                        tvCompanyScan.text = edCompanyText.text.toString().trim()
                    }else{
                        tvCompanyScan.text = ""
                    }
                }, 20)
            }

            override fun afterTextChanged(editable: Editable) {

            }

        })

        edCompanyTextColor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Only trimmed lengths 7 or 9 are parsed: "#FF0000" is 7 characters and applies,
                // while "#F00" is 4 and is ignored. A named colour of that length, such as
                // "magenta", also parses. Text that fails to parse throws inside the try, and the
                // preview keeps its previous colour. tvCompanyScan is not recoloured.
                edCompanyTextColor.postDelayed(Runnable {
                    // #RRGGBB or #AARRGGBB
                    if (edCompanyTextColor.text.toString()
                            .trim().length == 7 || edCompanyTextColor.text.toString()
                            .trim().length == 9
                    ) {
                        try {
                            val colorString = edCompanyTextColor.text.toString().trim()
                            tvCompanyName.setTextColor(Color.parseColor(colorString))
                            tvCompanyNameEnglish.setTextColor(Color.parseColor(colorString))
                            tvCompanyWebNet.setTextColor(Color.parseColor(colorString))
                        } catch (e: Exception) {
                        }
                    }
                }, 20)
            }
        })

        edCompanyThemeColor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the same 7-or-9 length test; a valid colour becomes a 5 px stroke with 10
                // px corner radius around mReleateColorBg and the fill of the theme swatch.
                edCompanyThemeColor.postDelayed(Runnable {
                    // #RRGGBB or #AARRGGBB
                    if (edCompanyThemeColor.text.toString()
                            .trim().length == 7 || edCompanyThemeColor.text.toString()
                            .trim().length == 9
                    ) {
                        try {
                            val colorString = edCompanyThemeColor.text.toString().trim()

                            val drawable = GradientDrawable()
                            drawable.setStroke(5, Color.parseColor(colorString))
                            drawable.cornerRadius = 10f
                            mReleateColorBg.background = drawable

                            tvThemeColorRight.setBackgroundColor(Color.parseColor(colorString))
                        } catch (e: Exception) {
                        }
                    }

                }, 20)
            }
        })

    }

    /**
     * Index 1 edits the text colour; any other value edits the theme colour. A new dialog is built
     * on every call and replaces the previous reference.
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

        editDialog!!.setSimpleListener(object : SimpleListener<Any>() {

            override fun onClick(content: String, type: String) {
                // Only callbacks of type "2" apply a colour; other types do nothing.
                if (type == "2") {
                    if (index == 1) {
                        edCompanyTextColor.setText(content)
                        tvCompanyName.setTextColor(Color.parseColor(content))
                        tvTextColorRight.setBackgroundColor(Color.parseColor(content))
                    } else {
                        // The watcher repaints the same border again 20 ms later; the direct
                        // drawing below makes the change visible immediately.
                        edCompanyThemeColor.setText(content)

                        val drawable = GradientDrawable()
                        drawable.setStroke(5, Color.parseColor(content))
                        drawable.cornerRadius = 10f
                        mReleateColorBg.background = drawable

                        tvThemeColorRight.setBackgroundColor(Color.parseColor(content))

                    }
                }
            }
        })

        // Tapping outside does not close the dialog, so it must end through its own buttons.
        editDialog!!.setCanceledOnTouchOutside(false)

        editDialog!!.show()
    }

    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ivHeadBack -> {
                finish()
            }
            // The preview icon closes the screen, the same as the back arrow.
            R.id.ivBwPreview -> {
                finish()
            }
            R.id.tvThemeColorRight -> {
                selectColorDialog(2)
            }
            R.id.tvTextColorRight -> {
                selectColorDialog(1)
            }
            R.id.tvNext -> {
                // The card view is captured as drawn; if the bitmap or file cannot be made,
                // nothing is uploaded and no progress dialog is shown.
                val bitmap = WebViewUtils.viewSaveToImage(mReleateCode, context)
                if (bitmap != null) {
                    val file = PhotoUtil.getImageFileByBitmap(context, bitmap) ?: return

                    showProgressDialog(App.getInstance().loaclLanguage.chats_data_uploading)
                    p.uploadFileByFile(file)
                }
            }
            R.id.tvCompanyPersonalized -> {
                // Each header click flips its flag, swaps the arrow icon and shows or hides its
                // section; the logo and language headers below work the same way.
                isPersonalizedType = !isPersonalizedType
                if (isPersonalizedType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, tvCompanyPersonalized)
                    mlinearSelectColor.visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, tvCompanyPersonalized)
                    mlinearSelectColor.visibility = View.GONE
                }
            }
            R.id.tvCompanyLogo -> {
                isLogoType = !isLogoType
                if (isLogoType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, tvCompanyLogo)
                    mRelativeCompanyAddLogo.visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, tvCompanyLogo)
                    mRelativeCompanyAddLogo.visibility = View.GONE
                }
            }
            R.id.ivLicenseCompanyAddLogo -> {
                checkCAMERAPermission()
            }

            R.id.tvChangeLanguage -> {
                isLanguageType = !isLanguageType
                if (isLanguageType) {
                    updateRightImageChange(R.mipmap.ic_setting_down, tvChangeLanguage)
                    mRelativeLanguage.visibility = View.VISIBLE
                } else {
                    updateRightImageChange(R.mipmap.ic_black_right, tvChangeLanguage)
                    mRelativeLanguage.visibility = View.GONE
                }
            }
        }
    }

    private fun checkCAMERAPermission() {
        // The gallery opens at once only if all three permissions are already held; otherwise they
        // are requested.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
            && (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)))
        ) {
            PictureFileUtil.openGalleryPic(context, 0, 1)
        } else {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { granted ->
                    if (granted) {
                        PictureFileUtil.openGalleryPic(context, 0, 1)
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 0 is handled; the first picked item is shown
        // as the logo and inside the card preview, then uploaded.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    GlideUtils.loadViewStringHolder(
                        context,
                        selectList[0].realPath,
                        ivLicenseCompanyAddLogo
                    )
                    GlideUtils.loadViewStringHolder(
                        context,
                        selectList[0].realPath,
                        ivCompanyCode
                    )
                    p.uploadFile(selectList[0].realPath)
                }
            }
        }
    }

    /**
     * Stores the value that submit writes into the language entry's photo.
     */
    fun uploadFile(data: String) {
        personalLogo =  data
    }

    fun uploadFileByFile(data: String) {

        // The redraw is posted to the UI thread, so calling this method from another thread does
        // not touch the view directly.
        runOnUiThread { mReleateCode.invalidate() }

        // If info is null the fields are left as they came in, but the request is still sent
        // below.
        if(personalDataReq != null && personalDataReq.info != null) {
            val personalCodeList = ArrayList<PersonalGraphic>()
            val personalLanguageList = ArrayList<PersonalLanguage>()
            // Colours are taken from the edit fields as typed, even if they never parsed as valid
            // colours.
            personalGraphicInfo.personalFontColor = edCompanyTextColor.text.toString().trim()
            personalGraphicInfo.personalBorderColor = edCompanyThemeColor.text.toString().trim()
            personalGraphicInfo.personalGraphicName = tvCompanyNameEnglish.text.toString().trim()
            personalGraphicInfo.personalGraphicPrompt = tvCompanyScan.text.toString().trim()
            personalGraphicInfo.personalGraphicCode = data
            personalCodeList.add(personalGraphicInfo)
            // Any incoming graphic list is replaced by a one-item list.
            personalDataReq.graphicList = personalCodeList
            if (!TextUtils.isEmpty(personalLogo)) {
                personalLanguageInfo.personalPhoto = personalLogo
            }
            // tvCompanyName and tvCompanyWebNet hold empty text when their lines are hidden, so
            // blank input is sent as empty strings.
            personalLanguageInfo.personalMobile = tvCompanyName.text.toString().trim()
            personalLanguageInfo.personalEmail = tvCompanyWebNet.text.toString().trim()
            personalLanguageList.add(personalLanguageInfo)
            // The language list is likewise cut down to this single entry, so any entries after
            // the first are dropped.
            personalDataReq.languageList = personalLanguageList

        }
        // Logs the full request as JSON before it is sent.
        XLog.e("---shoppingCartReq->>" + GsonUtils.objectToString(personalDataReq))
        showProgressDialog()
        p.getAIBWBusinessPersonalGenerate(personalDataReq)
    }

    /**
     * Shows a localized success message and closes the screen.
     */
    fun getAIBWBusinessPersonalGenerateSuccess() {
        ToastUtils.showMessage(
            context,
            App.getInstance().loaclLanguage.registered_success
        )

        finish()
    }

    private fun updateRightImageChange(drawable: Int, view: TextView) {
        // Only the right-hand compound drawable is replaced; left, top and bottom are cleared.
        val nav_up =
            resources.getDrawable(drawable)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first or the icon would not appear.
        nav_up.setBounds(
            0,
            0,
            nav_up.intrinsicWidth,
            nav_up.intrinsicHeight
        )
        view.setCompoundDrawables(
            null,
            null,
            nav_up,
            null
        )
    }
}
