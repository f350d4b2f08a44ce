/*
 * Shows one shop product and lets the user edit or delete it. The product code arrives as the "ID"
 * extra, businessLogic requests the detail, and the productDetailLive observer fills the name,
 * description, purchase list and image banner, keeping the detail in mProductDetail for the menu
 * actions. The title's right image opens a popup. Its edit item starts EditProductActivity with
 * request code 101, and a RESULT_OK from there reloads the detail. Its delete item opens a confirm
 * dialog that calls deleteShopProduct. A successful delete sets RESULT_OK and finishes, which the
 * list fragment answers by reloading page 1.
 */
package com.classic.buddha.ui.mine.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.droidlover.xdroidmvp.base.SimpleListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.databinding.ActivityShopProductDetailBinding
import com.classic.buddha.dialog.UIButtonPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.product.ProductDetail
import com.classic.buddha.ui.ask.product.SimpleProduct
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class ShopProductDetailActivity : BaseActivity<ActivityShopProductDetailBinding, PersonShopViewModel>() {

    val orderAdapter: PersonalShopOrderAdapter = PersonalShopOrderAdapter()

    /**
     * Built on the first delete tap and reused after that; the isInitialized check in
     * userScorePayDialog guards this.
     */
    private lateinit var confirmDialog: UIButtonPopDialog
    var productCode: String = ""
    override fun createViewModel(): Class<PersonShopViewModel> = PersonShopViewModel::class.java

    override fun getLayoutId() = R.layout.activity_shop_product_detail

    /**
     * Null until the first detail arrives, and until then the edit and delete actions do nothing.
     */
    var mProductDetail: ProductDetail? = null

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty code and leads to finish(). finish() only schedules
        // closing, so the rest of init still runs.
        productCode = intent.getStringExtra("ID") ?: ""
        if (TextUtils.isEmpty(productCode)) {
            LogUtils.e("")
            finish()
        }
        mViewBind.rvPurchase.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mViewBind.rvPurchase.adapter = orderAdapter
        mViewBind.layoutTitle.ivHeadRightImage.setImageResource(R.mipmap.ic_menu)
        mViewBind.layoutTitle.root.findViewById<View>(R.id.tvHeadRightImageWord).visibility = View.VISIBLE
    }

    override fun initListener() {
        mViewBind.layoutTitle.ivHeadBack.setOnClickListener { finish() }

        // Also closes the loading dialog that onActivityResult shows before reloading.
        mViewModel.productDetailLive.observe(this) {
            dismissLoadingDialog()
            mProductDetail = it
            mViewBind.tvProductName.text = it.productName
            mViewBind.tvDec.text = it.productDesc
            // A null purchase list becomes an empty one, so rows from an earlier load are cleared.
            if (it.purchaseList == null) {
                orderAdapter.setData(ArrayList())
            } else {
                orderAdapter.setData(it.purchaseList)
            }

            // The field holds comma-separated image addresses: "a.jpg,b.jpg" gives two banner
            // pages. When it is empty, the banner is not set up again and keeps any earlier
            // adapter.
            if (!TextUtils.isEmpty(it.productDetailsImage)) {
                val list = it.productDetailsImage.split(",").toList()
                mViewBind.banner.setAdapter(object : BannerImageAdapter<String>(list) {
                    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                        Glide.with(this@ShopProductDetailActivity).load(data).into(holder.imageView)
                    }
                }).addBannerLifecycleObserver(this)
                    .setIndicator(CircleIndicator(this))
            }

            mViewBind.tvDailyCount.text = App.getInstance().getLoaclLanguage().personal_shop_daily_purchase_count + " 0"
            mViewBind.tvAccCount.text = App.getInstance().getLoaclLanguage().personal_shop_total_purchase_count + " 0"
            mViewBind.tvViewCount.text = App.getInstance().getLoaclLanguage().personal_shop_view_count + " 0"
        }

        mViewBind.layoutTitle.ivHeadRightImage.setOnClickListener { showPopWindow(it) }

        // Only code 0 closes the screen; any other code leaves it open with the confirm dialog
        // still showing.
        mViewModel.deleteProductLive.observe(this) {
            if (it.intCode == 0) {
                ToastUtils.showShort(App.getInstance().getLoaclLanguage().global_input_placeholder)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    override fun businessLogic(savedInstanceState: Bundle?) {
        mViewModel.getShopProductDetail(productCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for an editor return (request 101) that reported RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            showLoadingDialog()
            mViewModel.getShopProductDetail(productCode)
        }
    }

    private fun showPopWindow(v: View) {
        val contentView = layoutInflater.inflate(R.layout.layout_pop_shop_product_edit, null)
        val tvEdit = contentView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
        tvEdit.text = App.getInstance().getLoaclLanguage().global_edit
        tvDelete.text = App.getInstance().getLoaclLanguage().global_delte

        // Width is a fixed 400 pixels, and the -300 x offset in showAsDropDown moves the popup
        // left so it stays under the right-hand menu icon.
        val popupWindow = PopupWindow(contentView, 400, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvEdit.setOnClickListener {
            popupWindow.dismiss()

            val data = mProductDetail
            if (data != null) {
                // Repacks the loaded detail as the SimpleProduct the editor expects, passing the
                // detail image list as productIntroduceImage.
                val product = SimpleProduct(
                    productCode = data.productCode,
                    productId = data.productId,
                    productIntroduceImage = data.productDetailsImage,
                    productName = data.productName,
                    productDesc = data.productDesc,
                    productPrice = data.productPrice

                )

                val intent = Intent(this, EditProductActivity::class.java)
                intent.putExtra("Data", product)
                startActivityForResult(intent, 101)
            }
        }
        tvDelete.setOnClickListener {
            userScorePayDialog()
            popupWindow.dismiss()
        }
        popupWindow.setOutsideTouchable(true)
        popupWindow.showAsDropDown(v, -300, 10)
    }

    /**
     * The dialog reports "1" to dismiss and "2" to confirm. On confirm it stays open while the
     * delete runs, and the deleteProductLive observer then finishes the activity.
     */
    private fun userScorePayDialog() {
        if (!this::confirmDialog.isInitialized) {
            confirmDialog = UIButtonPopDialog(this)
            confirmDialog.setTitle(App.getInstance().getLoaclLanguage().me_product_delete_tip)
            confirmDialog.setMessage(App.getInstance().getLoaclLanguage().me_product_delete_tip2)
            confirmDialog.setConfirm(App.getInstance().getLoaclLanguage().global_sure)
            confirmDialog.setImageShow()
            confirmDialog.setSimpleListener(object : SimpleListener<Any>() {
                override fun onClick(type: String) {
                    if (type == "1") {
                        confirmDialog.dismiss()
                    } else if (type == "2") {
                        val data = mProductDetail
                        if (data != null) {
                            // The delete is keyed by productId as a string, not by the productCode
                            // used to load the detail.
                            mViewModel.deleteShopProduct(data.productId.toString())
                        }
                    }
                }
            })
        }
        // Reapplied on every show, covering both a new dialog and a reused one.
        confirmDialog.setCanceledOnTouchOutside(false)
        confirmDialog.show()
    }


}
