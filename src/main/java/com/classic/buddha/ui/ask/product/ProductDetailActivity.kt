/*
 * Shows one product's detail screen. The product code comes from the launching intent under "ID",
 * businessLogic asks ProductViewModel for the detail, and the productDetailLive observer fills in
 * name, prices, description, related products, detail images, banner and video. A radio group
 * switches between the video player and the image banner. The select label opens a purchase sheet
 * that either adds the product to the cart through the view model or opens checkout with a single
 * product, but only once a stored login flag is true. All videos held by the video manager are
 * released when the activity is destroyed.
 */
package com.classic.buddha.ui.ask.product

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.ActivityProductDetailBinding
import com.classic.buddha.dialog.BuyProductDialogFragment
import com.classic.buddha.dialog.CenterLoginPopupView
import com.classic.buddha.dialog.IDialogOnClickListener
import com.classic.buddha.global.App
import com.classic.buddha.model.LocalLanguageBean
import com.classic.buddha.ui.ask.product.shoppincar.ProductShoppingCarActivity
import com.classic.buddha.ui.ask.viewmodels.ProductViewModel
import com.classic.buddha.utils.CommonTool
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding, ProductViewModel>() {


    /**
     * Related products shown in a grid. Tapping one opens this same screen for that product's
     * code.
     */
    private val recommendAdapter = ProduceRecomentAdapter()

    /**
     * A new adapter is built on each detail emission that has detail images. It stays null while
     * the image string is empty.
     */
    var imageAdapter: ProductRecImageAdapter? = null;

    /**
     * Holds an empty string when the intent has no "ID". It is still passed as is to
     * getProductDetail and addShoppingCar.
     */
    var productCode: String = ""
    /**
     * One sheet is created in init and reused for every tap on the select label. Its product and
     * listener are reassigned on each tap.
     */
    lateinit var mAddCarDialog: BuyProductDialogFragment

    /**
     * Reads productCode from the intent, which businessLogic then uses for the fetch. Sets the
     * list layouts and fills the static labels from the app's language bean.
     */
    override fun init(savedInstanceState: Bundle?) {
        mViewBind.layoutTitle.tvHeadTitle.text = App.getInstance().getLoaclLanguage().ask_product
        productCode = intent.getStringExtra("ID") ?: "";
        // Related products are laid out three per row.
        mViewBind.rvRecomment.layoutManager = GridLayoutManager(this, 3)
        mViewBind.rvRecomment.adapter = recommendAdapter
        mViewBind.rvDetail.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val local: LocalLanguageBean = App.getInstance().getLoaclLanguage()
        mViewBind.tvProductDetail.text = local.ask_product_detail
        mViewBind.tvOther.text = local.ask_product_other_select
        mViewBind.tvSelect.text = local.ask_product_select
        mViewBind.tvSendMethod.text = local.ask_product_deliver
        mViewBind.tvMore.text = local.global_more
        mAddCarDialog = BuyProductDialogFragment()
        // The player's own back button is hidden; leaving the screen goes through the title bar's
        // back icon.
        mViewBind.player.backButton.visibility = View.GONE
    }

    override fun initListener() {
        recommendAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, bean: Any?, v: View) {
                if (bean is SimpleProduct) {
                    Router.newIntent(this@ProductDetailActivity)
                        .to(ProductDetailActivity::class.java)
                        .putString("ID", bean.productCode)
                        .launch()
                }
            }
        }
        mViewBind.tvMore.setOnClickListener {
            // Opens the product list with an empty keyword.
            Router.newIntent(this).to(ProductListActivity::class.java)
                .putString("INTENT_KEYWORD", "").launch()
        }

        // Any checked id other than rbVideo counts as the image tab and shows the banner.
        mViewBind.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == mViewBind.rbVideo.id) {
                mViewBind.player.visibility = View.VISIBLE
                mViewBind.banner.visibility = View.GONE
            } else {
                mViewBind.player.visibility = View.GONE
                mViewBind.banner.visibility = View.VISIBLE
            }
        }

        // Only a true result shows the success toast and closes the sheet. A false result is
        // ignored here.
        mViewModel.addShoppingCarLive.observe(this, {
            if (it) {
                ToastUtils.showMessage(
                    this,
                    App.getInstance().getLoaclLanguage().learn_succrss
                )
                mAddCarDialog.dismiss()
            }

        })
        mViewModel.productDetailLive.observe(this, {
            mViewBind.tvProductName.text = it.productName
            // Prices are divided by 100 with a scale argument of 2 and prefixed with "$". For
            // example, 1999 gives 19.99.
            mViewBind.tvPrice.text = "$" + CommonTool.div(it.productPrice, 100.0, 2)
            mViewBind.tvOriginalPrice.text =
                "$" + CommonTool.div(it.productOriginalPrice, 100.0, 2)
            mViewBind.tvDec.text = it.productDesc
            // A null related list is replaced by an empty one, so the grid is reset rather than
            // left as it was.
            if (it.relativeProducts != null) {
                recommendAdapter.setData(it.relativeProducts)
            } else {
                recommendAdapter.setData(ArrayList<SimpleProduct>())
            }
            if (!TextUtils.isEmpty(it.productDetailsImage)) {
                imageAdapter = ProductRecImageAdapter()
                // productDetailsImage is a comma-separated list of URLs. For example,
                // "a.jpg,b.jpg" gives two rows. The banner splits the same string.
                imageAdapter?.setData(it.productDetailsImage.split(",").toMutableList())
                mViewBind.rvDetail.adapter = imageAdapter
                imageAdapter?.itemOnClickListener = object : IItemOnClickListener {
                    override fun onClick(position: Int, bean: Any?, v: View) {
                        // Opens a full-screen viewer at the tapped position over every detail URL,
                        // using the tapped view as the source ImageView.
                        XPopup.Builder(this@ProductDetailActivity)
                            .isDestroyOnDismiss(true)
                            .asImageViewer(
                                v as ImageView,
                                position,
                                imageAdapter!!.data as List<Any>,
                                { popupView, position -> },
                                SmartGlideImageLoader(R.mipmap.ic_defult_bg)
                            ).show()
                    }

                }
            }
            initBannerAndVideo(it);

            // The click listener is replaced on every emission, so the sheet always gets the
            // latest detail object.
            mViewBind.tvSelect.setOnClickListener { _ ->
                mAddCarDialog.product = it;
                mAddCarDialog.listener = object : IDialogOnClickListener {
                    override fun onClick(view: View, type: Int) {
                        // Login is checked when a sheet button is pressed, not when the sheet
                        // opens. If the user is not logged in, a login popup appears and nothing
                        // else happens.
                        if (checkIsLogin()) {
                            if (view.id == R.id.btn_add_shopping_car) {
                                // Adding to the cart sends the code taken from the launching
                                // intent and the sheet's count.
                                mViewModel.addShoppingCar(productCode, mAddCarDialog.curNum)
                            } else {
                                // The buy path wraps the product in a single SimpleProduct
                                // carrying the count chosen in the sheet. A null intro image
                                // becomes an empty string.
                                val product = SimpleProduct(
                                    it.productCode,
                                    it.productId,
                                    it.productIntroduceImage ?: "",
                                    it.productName,
                                    it.productDesc,
                                    it.productPrice,
                                    productCount = mAddCarDialog.curNum
                                )
                                // Checkout receives a one-item list under the "Data" key.
                                Router.newIntent(this@ProductDetailActivity)
                                    .to(OrderPayActivity::class.java)
                                    .putParcelableArrayList("Data", arrayListOf(product)).launch()
                            }
                        }
                    }

                }
                mAddCarDialog.show(supportFragmentManager, "")
            }


        })
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener {
            finish()
        }
        mViewBind.ivShoppingCar.setOnClickListener {
            Router.newIntent(this).to(ProductShoppingCarActivity::class.java).launch()
        }
    }

    /**
     * The image/video switch is shown only when both detail images and an intro video are present.
     * If either is missing, hideSwitch(true) hides it again. With images but no video, the second
     * branch hides the switch that the first branch left visible.
     */
    fun initBannerAndVideo(productDetail: ProductDetail) {
        //轮播图判空
        if (!TextUtils.isEmpty(productDetail.productDetailsImage)) {
            if (!TextUtils.isEmpty(productDetail.productIntroduceVideo)) {
                mViewBind.radioGroup.visibility = View.VISIBLE
                mViewBind.ivVideo.visibility = View.VISIBLE
                findViewById<View>(R.id.tv_video_label).visibility = View.VISIBLE
                mViewBind.ivImg.visibility = View.VISIBLE
            }
            val list = productDetail.productDetailsImage.split(",")
            // The banner adapter is registered with this activity's lifecycle. Each page loads its
            // URL with Glide.
            mViewBind.banner.setAdapter(object : BannerImageAdapter<String>(list.toList()) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: String,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(this@ProductDetailActivity).load(data).into(holder.imageView)
                }
            }).addBannerLifecycleObserver(this)
                .setIndicator(CircleIndicator(this));
        } else {
            // With no images the banner is hidden, leaving the player as the only media.
            mViewBind.banner.visibility = View.GONE;
            hideSwitch(true)
        }
        //视频播放器判空
        if (!TextUtils.isEmpty(productDetail.productIntroduceVideo)) {
            // The intro video URL is given to the player with an empty title.
            mViewBind.player.setUp(productDetail.productIntroduceVideo, false, "")
            // The thumbnail view is created in code, center-cropped, and loaded with the intro
            // image. It is shown over the player until playback starts.
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.loadBannerRoundViewHolder(
                this,
                productDetail.productIntroduceImage,
                imageView
            )
            mViewBind.player.setThumbImageView(imageView)
            mViewBind.player.thumbImageViewLayout.visibility = View.VISIBLE;
        } else {
            // With no video the player is hidden, so the banner remains as the only media.
            mViewBind.player.visibility = View.GONE
            hideSwitch(true)
        }
    }

    /**
     * Toggles the radio group, both icons and the video label together. In this file it is only
     * ever called with true.
     */
    private fun hideSwitch(isHide: Boolean) {
        if (isHide) {
            mViewBind.radioGroup.visibility = View.GONE
            mViewBind.ivVideo.visibility = View.GONE
            findViewById<View>(R.id.tv_video_label).visibility = View.GONE
            mViewBind.ivImg.visibility = View.GONE
        } else {
            mViewBind.radioGroup.visibility = View.VISIBLE
            mViewBind.ivVideo.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_video_label).visibility = View.VISIBLE
            mViewBind.ivImg.visibility = View.VISIBLE
        }
    }

    /**
     * Reads IS_LOGIN, which defaults to false. When it is not set, the method shows a centered
     * login popup that ignores back presses and outside taps, and returns false.
     */
    fun checkIsLogin(): Boolean {
        if (!SharePreferceUtils.getBoolean("IS_LOGIN", false)) {
            XPopup.Builder(this).hasShadowBg(false).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(CenterLoginPopupView(this)).show()
            return false
        }
        return true
    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        // Requests the detail for the intent's code. The result arrives through the
        // productDetailLive observer registered in initListener.
        mViewModel.getProductDetail(productCode)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_detail
    }

    override fun createViewModel(): Class<ProductViewModel> {
        return ProductViewModel::class.java
    }

    override fun onDestroy() {
        // Releases every video held by GSYVideoManager before the base class tears down the
        // activity.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
}
