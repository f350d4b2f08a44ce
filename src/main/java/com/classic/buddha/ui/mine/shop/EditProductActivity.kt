/*
 * Creates a product, or edits the SimpleProduct passed in the intent under "Data", together with a
 * list of picked images. init fills the form and loads mediaList from the existing product's
 * comma-separated image paths. Tapping the adapter's add slot runs a permission check and then
 * opens the gallery. onActivityResult merges the picks back into the adapter and mediaList. The
 * post button sends the form and mediaList to PersonShopViewModel.createProduct, and
 * createProductLive then either finishes with RESULT_OK on code 0 or shows the returned message.
 */
package com.classic.buddha.ui.mine.shop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.databinding.ActivityEditProductBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.product.SimpleProduct
import com.classic.buddha.ui.news.adapters.PostEditImageAdapter
import com.classic.buddha.ui.widget.ImageItemDecoration
import com.classic.buddha.utils.CommonTool
import com.classic.buddha.utils.DecimalDigitsInputFilter
import com.classic.buddha.utils.PictureFileUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class EditProductActivity : BaseActivity<ActivityEditProductBinding, PersonShopViewModel>() {
  /**
   * Null when creating a product; when editing, it fills the form and its productId is sent with
   * the request.
   */
  var mSimpleProduct: SimpleProduct? = null
  /**
   * Read only when opening the gallery: 2 selects request code 1111 with a limit of one item, and
   * any other value selects request code 0.
   */
  var mType = 0
  var mAdapter = PostEditImageAdapter(3)
  val mediaList: MutableList<LocalMedia> = ArrayList()
  /**
   * Image cap for a pick: the gallery is asked for maxNum minus the images already in the adapter,
   * so with one image shown it allows 2 more.
   */
  val maxNum = 3

  override fun init(savedInstanceState: Bundle?) {
    mSimpleProduct = intent.getParcelableExtra("Data")
    val loaclLanguage = App.getInstance().loaclLanguage
    mViewBind.btnPost.text = loaclLanguage.global_done
    mViewBind.etContent.hint = loaclLanguage.personal_shop_desc
    mViewBind.etTitle.hint = loaclLanguage.personal_shop_title
    mViewBind.tvLabelPrice.text = loaclLanguage.personal_shop_price + "($)"
    mViewBind.etPrice.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter())

    mViewBind.rvPostImage.addItemDecoration(ImageItemDecoration(10))
    mViewBind.rvPostImage.layoutManager = GridLayoutManager(this, 3)
    mViewBind.rvPostImage.adapter = mAdapter

    if (mSimpleProduct != null) {
      mViewBind.etTitle.setText(mSimpleProduct!!.productName)
      mViewBind.etContent.setText(mSimpleProduct?.productDesc)
      // The stored price is divided by 100 to 2 places for display, through CommonTool.div.
      mViewBind.etPrice.setText(CommonTool.div(mSimpleProduct!!.productPrice, 100.00,2).toString() + "")
      // Each comma-separated piece becomes a LocalMedia with only compressPath set; Kotlin's split
      // still returns one element when the string has no comma.
      val mList = mSimpleProduct!!.productIntroduceImage.split(",")
      for (i in mList) {
        val localMedia = LocalMedia()
        localMedia.compressPath = i
        mediaList.add(localMedia)
      }
      mAdapter.setData(mediaList)
    }

  }

  override fun initListener() {
    mViewBind.layoutTitle.ivHeadBack.setOnClickListener { finish() }
    // Dismisses the loading dialog that the post button shows before calling createProduct.
    mViewModel.createProductLive.observe(this, { state ->
      dismissLoadingDialog()
      if (state.intCode == 0) {
        setResult(Activity.RESULT_OK)
        finish()
      } else {
        ToastUtils.showMessage(this, "${state.msg}")
      }
    })

    // Only the no-argument click does anything: it starts the permission check that leads to the
    // gallery.
    mAdapter.setListener(object : SimpleListener<LocalMedia>() {
      override fun onClick(t: LocalMedia) {}
      override fun onClick(position: Int) {}
      override fun onClick() {
        checkCAMERAPermission()
      }
    })
    findViewById<Button>(R.id.btnPost).setOnClickListener {
      // With no images, the tap is only logged; no loading dialog is shown and no request is sent.
      if (mediaList.isEmpty()) {
        XLog.d("图片不能为null")
        return@setOnClickListener
      }
      var price = mViewBind.etPrice.text.toString()

      // A price that ends with a dot, such as "12.", is sent as "12.0".
      if (price.endsWith(".")) {
        price = "${price}0"
      }


      showLoadingDialog("")
      mViewModel.createProduct(
        mViewBind.etTitle.text.toString(),
        mViewBind.etContent.text.toString(),
        price,
        mediaList,
        if (mSimpleProduct != null) mSimpleProduct!!.productId.toString() else "",
      )
    }
  }


  private fun checkCAMERAPermission() {
    // All three permissions must already be granted to open the gallery at once; otherwise they
    // are requested, and the gallery opens only if the user grants them.
    if (rxPermissions.isGranted(
                    Manifest.permission.CAMERA
            ) && rxPermissions.isGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ) && rxPermissions.isGranted(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
    ) {
      if (mType == 2) {
        PictureFileUtil.openGalleryPic(this, 1111, 1)
      } else {
        PictureFileUtil.openGalleryPic(this, 0, maxNum - mAdapter.data.size)
      }
    } else {
      rxPermissions.request(
              Manifest.permission.CAMERA,
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE
      ).subscribe { granted ->
        if (granted) {
          if (mType == 2) {
            PictureFileUtil.openGalleryPic(this, 1111, 1)
          } else {
            PictureFileUtil.openGalleryPic(this, 0, maxNum - mAdapter.data.size)
          }
        }
      }
    }
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled picks are ignored, and any request code other than 0 or 1111 is ignored too.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // New picks are appended to the adapter, then mediaList is rebuilt from the adapter's data
        // so both hold the same entries, including earlier ones.
        0 -> {
          val selectPic = ArrayList<LocalMedia>()
          selectPic.addAll(PictureSelector.obtainMultipleResult(data))
          mAdapter.addData(selectPic)
          //再次更新data
          mediaList.clear()
          mediaList.addAll(mAdapter.data)
        }
        // The single pick replaces mediaList; an empty result returns early and leaves mediaList
        // cleared.
        1111 -> {
          val result: MutableList<LocalMedia> = ArrayList()
          result.addAll(PictureSelector.obtainMultipleResult(data))
          mediaList.clear()
          if (result.size == 0) return
          mediaList.addAll(result)
          // The first item's realPath is opened with MediaMetadataRetriever, one frame is taken as
          // the cover bitmap, and the retriever is released before the ImageView is set.
          val videoPath = result[0].realPath
          val media = MediaMetadataRetriever()
          XLog.e("获取视频路径成功 :$videoPath")
          media.setDataSource(videoPath)
          val bitmap = media.frameAtTime
          media.release()
          findViewById<ImageView>(R.id.iv_cover).setImageBitmap(bitmap)
        }
      }
    }
  }

  override fun businessLogic(savedInstanceState: Bundle?) {}
  override fun createViewModel(): Class<PersonShopViewModel> = PersonShopViewModel::class.java
  override fun getLayoutId(): Int = R.layout.activity_edit_product
}
