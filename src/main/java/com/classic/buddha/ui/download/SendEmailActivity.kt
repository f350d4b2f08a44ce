/*
 * Shows an image item passed in the intent under "Data" and lets a logged-in user ask for it to be
 * sent to an email address. initData fills the preview, price, size and cached email, and when the
 * item has a video URL it shows a picture/video toggle and prepares the GSY player. Confirming
 * reads the email field, checks the login flag, shows progress and passes the item, with the email
 * set, to the presenter's downloadImage. The public callbacks pdfDownloadSuccess and
 * pdfDownloadFail receive the result, and players are released on pause and on destroy.
 */
package com.classic.buddha.ui.download

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.util.IntentUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.dialog.CenterLoginPopupView
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.download.present.SendEmailAP
import com.classic.buddha.ui.third.CreateMemberActivity
import com.classic.buddha.ui.words.bean.ArticleImage
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.LMediaPlayerManger
import com.classic.buddha.utils.SharePreferceUtils
import com.classic.buddha.view.PetGSYVideoPlayer
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.activity_send_email.*

/**
 * 功能描述：发送邮箱
 */
class SendEmailActivity : XActivity<SendEmailAP>(), View.OnClickListener {

    private var type: String? = null

    // Read from the "Data" extra and force-unwrapped in initData and pdfDownload, so the activity
    // needs that extra to be present.
    private var downLoadInfo: ArticleImage? = null
    // Holds the email last taken from the field or from the registered email; pdfDownload unwraps
    // it, which is safe only because the confirm branch checks it is non-empty first.
    private var dataStr: String? = null
    // Built on the first call to userScorePayDialog and reused after that.
    private var confirmDialog: UIButtonPopDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_send_email

    override fun initData(savedInstanceState: Bundle?) {

        setStatusColor(true, 1)
        setStatusBlack()

        downLoadInfo = intent.getSerializableExtra("Data") as ArticleImage?
        type = intent.getStringExtra("TYPE")

        uiTitle.setRightContentVisbile(false)
        uiTitle.setBackImageVisiale(true)
        uiTitle.setBackImageView(R.mipmap.ic_back_black)
        uiTitle.setBackGroundColor(Color.parseColor("#ffffff"))
        uiTitle.setOnBackImageClickListener {
            finish()
        }

        val linearLayout: LinearLayout = findViewById<View>(R.id.ll_img) as LinearLayout
        val paramsLinear = linearLayout.layoutParams
        // Gives a 16:9 box, but the integer division runs first: a width of 1080 gives 1080/16 =
        // 67, times 9 = 603, not 607.5.
        paramsLinear.height = screenWidth / 16 * 9
        ll_img.layoutParams = paramsLinear
        GlideUtils.loadBigViewHolder(context, downLoadInfo!!.imageThumb, ivImage)

        tvIntegral.text =
            (downLoadInfo?.imagePrice.toString() + App.getInstance().loaclLanguage.learn_image_integral)
        tvImageTitle.text = downLoadInfo?.imageName
        // The size line is filled only when the original size is present, in the form "Size
        // :original / size".
        if (!TextUtils.isEmpty(downLoadInfo?.imageOriginalSize))
            tvSize.text = "Size :" + downLoadInfo?.imageOriginalSize + " / " + downLoadInfo!!.imageSize
        // With a video URL the toggle bar appears, and the player stays hidden until the video
        // button is tapped.
        if (!TextUtils.isEmpty(downLoadInfo?.imageVideos)) {
            linearPictureVideoBottom.visibility = View.VISIBLE
            player.visibility = View.GONE
            initDataVideo()
        }
        tvComfirm.setOnClickListener(this)
        tv_email_reg.setOnClickListener(this)
        ivVideo.setOnClickListener(this)
        ivPicture.setOnClickListener(this)

        //获取已缓存邮箱
        val downEmail = SharePreferceUtils.getString("USER_Down_EMAIL")
        // Prefills the email saved under "USER_Down_EMAIL", so the user does not have to type it
        // again.
        if (!TextUtils.isEmpty(downEmail)) {
            edEmail.setText(downEmail)
        }

        tvEmailAddress.text = App.getInstance().loaclLanguage.down_email_address
        edEmail.hint = App.getInstance().loaclLanguage.login_find_enter_email
        tv_email_reg.text = App.getInstance().loaclLanguage.down_email_reg
        tvComfirm.text = App.getInstance().loaclLanguage.registered_comfirm
    }

    private fun initDataVideo() {
        player.fullscreenButton.setOnClickListener {
            player.startWindowFullscreen(context, false, true)
        }
        // The thumbnail ImageView below is created fresh as the player's cover and only gets an
        // image when the thumb URL is non-empty.
        player.setUp(downLoadInfo?.imageVideos, true, null)
        player.backButton.visibility = View.GONE
        val imageView = ImageView(context)
        player.setThumbImageView(imageView)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        if (!TextUtils.isEmpty(downLoadInfo?.imageThumb))
            GlideUtils.loadViewHolder(context, downLoadInfo?.imageThumb, imageView)

    }

    // Handles the four views registered as click targets in initData.
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tvComfirm -> {
                //确定图片下载
                dataStr = edEmail.text.toString()
                // An empty field shows a toast. A non-empty field still needs the login check, and
                // progress is shown only once that check passes.
                if (!TextUtils.isEmpty(dataStr)) {
                    if (checkIsLogin()) {
                        showProgressDialog()
                        pdfDownload()
                    }
                } else {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().loaclLanguage.login_find_enter_email
                    )
                }
            }
            R.id.tv_email_reg -> {
                //使用会员注册邮箱
                val emailStr = SharePreferceUtils.getString("userEmail")
                if (!TextUtils.isEmpty(emailStr)) {
                    dataStr = emailStr
                    edEmail.setText(emailStr)
                } else {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().loaclLanguage.login_find_enter_email
                    )
                }
            }
            // Shows the player instead of the still image and swaps the two buttons' backgrounds
            // and icons to mark the video as selected.
            R.id.ivVideo -> {
                //点击播放视频
                player.visibility = View.VISIBLE
                ivImage.visibility = View.GONE
                ivVideo.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivPicture.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivVideo.setImageResource(R.mipmap.ic_word_videos_pre)
                ivPicture.setImageResource(R.mipmap.ic_word_photo)
            }
            // The reverse of the video branch: hides the player, shows the image and marks the
            // picture button as selected.
            R.id.ivPicture -> {
                //点击查看图怕
                player.visibility = View.GONE
                ivImage.visibility = View.VISIBLE
                ivVideo.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivPicture.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivVideo.setImageResource(R.mipmap.ic_word_videos)
                ivPicture.setImageResource(R.mipmap.ic_word_photo_pre)

            }
            else -> {
            }
        }
    }

    private fun checkIsLogin(): Boolean {
        // Reads "IS_LOGIN" with a default of false. The login popup cannot be closed with back or
        // an outside tap, and returning false stops the send.
        val login = SharePreferceUtils.getBoolean("IS_LOGIN", false)
        if (!login) {
            XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(CenterLoginPopupView(context))
                .show()
            return false
        }
        return true
    }

    private fun pdfDownload() {
        // The only email check is the presence of "@": "a@b" is sent, while "ab.com" shows the
        // learn_success_email text as a toast.
        if (dataStr!!.contains("@")) {
            downLoadInfo?.email = dataStr
            downLoadInfo?.imageCode = downLoadInfo?.imageCode
            p.downloadImage(downLoadInfo!!)
        } else {
            ToastUtils.showMessage(
                context,
                App.getInstance().loaclLanguage.learn_success_email
            )
        }
    }

    /*     *提示兑换*/
    private fun userScorePayDialog() {
        if (confirmDialog == null) {
            confirmDialog = UIButtonPopDialog(context)
            confirmDialog!!.setMessage(App.getInstance().loaclLanguage.mine_score_pay_confirm)
            confirmDialog!!.setConfirm(App.getInstance().loaclLanguage.mine_go_invest)
            confirmDialog!!.setImageShow()
            confirmDialog!!.setSimpleListener(object : SimpleListener<Any>() {
                override fun onClick(type: String) {
                    // The dialog reports "1" or "2"; both close it, and "2" also opens
                    // CreateMemberActivity.
                    when (type) {
                        "1" -> {
                            confirmDialog!!.dismiss()
                        }
                        "2" -> {
                            confirmDialog!!.dismiss()
                            //跳转到第三方平台
                            IntentUtils.gotoActivity(context, CreateMemberActivity::class.java)
                        }
                    }
                }
            })
        }
        // Applied on every show, not only when the dialog is first built.
        confirmDialog!!.setCanceledOnTouchOutside(false)
        confirmDialog!!.show()
    }

    /**
     *图片下载失败
     */
    fun pdfDownloadFail(error: NetError) {
        // Only error code 9003 opens the exchange dialog; any other error code produces no visible
        // response here.
        if (error.code == 9003) {
            userScorePayDialog()
        }
    }

    /**
     *图片下载成功
     */
    fun pdfDownloadSuccess(msg: String) {
        // Shows the message text passed in, unchanged, as a toast.
        ToastUtils.showMessage(context, msg)
    }

    override fun newP(): SendEmailAP {
        return SendEmailAP()
    }

    override fun onDestroy() {
        super.onDestroy()
        /*页面消失   释放播放器*/
        LMediaPlayerManger.getInstance().releaseMediaPlayer()
        // Releases both the LMediaPlayerManger player and all GSY videos when the page is
        // destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        // Releasing here as well means playback does not continue when the activity leaves the
        // foreground, and it does not resume by itself on return.
        super.onPause()
        GSYVideoManager.releaseAllVideos()
        LMediaPlayerManger.getInstance().releaseMediaPlayer()
    }
}
