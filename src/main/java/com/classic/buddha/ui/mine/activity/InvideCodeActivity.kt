/*
 * Shows a QR code for an invite registration link and saves it to the photo album on request.
 * initData reads the invite code from the "Data" extra and asks the presenter for parameters.
 * getParamSuccess builds the link from the returned invitationRegister, draws it and keeps the
 * bitmap in a field. The save button goes through checkStoragePermission, which calls download
 * once storage access is held, and download does nothing until a bitmap exists.
 */
package com.classic.buddha.ui.mine.activity

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.ModelInfoBean
import com.classic.buddha.model.ParamInfoModel
import com.classic.buddha.ui.mine.present.InvideCodeAP
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import java.util.Locale

class InvideCodeActivity : XActivity<InvideCodeAP>(), View.OnClickListener {
    var userInviteCode: String? = null
    var bitmap: Bitmap? = null
    private var baseInfos: ParamInfoModel? = null
    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        (findViewById<View>(R.id.tvHeadTitle) as TextView).setText(App.getInstance().getLoaclLanguage().invide_code)
        (findViewById<View>(R.id.ivHeadBack) as ImageView).setOnClickListener { finish() }
        // The code comes from the extra set by InvideActivity, and it is null when the screen is
        // opened without it.
        userInviteCode = getIntent().getStringExtra("Data");
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this);

        var bean = ModelInfoBean()
        // Drawing the bitmap waits for getParamSuccess, because the base of the link comes from
        // these parameters.
        p.getParam(bean)
        findViewById<TextView>(R.id.tv_ok).setText(App.getInstance().getLoaclLanguage().invide_QRcode)
        findViewById<TextView>(R.id.invide_friends).setText(App.getInstance().getLoaclLanguage().invide_friends)
        findViewById<TextView>(R.id.tv_learn_or).setText(App.getInstance().getLoaclLanguage().learn_or)
    }

    override fun newP(): InvideCodeAP {
        return InvideCodeAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invide_code
    }


    fun getParamSuccess(baseInfo: ParamInfoModel) {
        baseInfos = baseInfo
        // With an empty or null invitationRegister no QR code is drawn and bitmap stays null, so a
        // save does nothing.
        if (!TextUtils.isEmpty(baseInfos?.invitationRegister)) {
            // With base B, code C and a saved language "en", the link is
            // B?userInviteCode=C&appType=budda&languageId=en; with no saved language, the device
            // locale's language code is used instead.
            bitmap = Create2DCode(baseInfos?.invitationRegister + "?userInviteCode=" + userInviteCode + "&appType=budda&languageId=" + SharedPref.getInstance(this).getString("language", Locale.getDefault().language))
            Glide.with(this)
                .load(bitmap)
                .into(findViewById<ImageView>(R.id.iv_code))
        }

    }

    override fun widgetClick(v: View?) {
        when (v?.id) {
            // tv_ok is the only id handled, so clicks on any other view do nothing.
            R.id.tv_ok -> checkStoragePermission()
        }
    }

    private fun download() {
        bitmap?.let {
            // The PNG goes into an album folder named Camera, and the toast appears only when
            // save2Album returns a non-null result.
            if (ImageUtils.save2Album(it, "Camera", Bitmap.CompressFormat.PNG, false) != null) {
                ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().registered_success);
            }
        }
    }

    private fun checkStoragePermission() {
        // If read and write storage access are both already granted, the image is saved at once;
        // otherwise both are requested and download runs only when the emitted result is true.
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            download()
        } else {
            rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { aBoolean -> if (aBoolean!!) download() }.isDisposed
        }

    }

    private fun Create2DCode(str: String): Bitmap? {
        try {
            //生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            val matrix: BitMatrix = QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 300, 300)
            val width = matrix.width
            val height = matrix.height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Each pixel is set one at a time, column by column, with set modules black and the
            // rest white, so this image is fully opaque, unlike the one drawn in InvideActivity.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    if (matrix[x, y]) {
                        bitmap.setPixel(x, y, resources.getColor(android.R.color.black))
                    } else {
                        bitmap.setPixel(x, y, resources.getColor(android.R.color.white))
                    }
                }
            }
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
