/*
 * Shows one product's image, name, price and description in a dialog, lets the user choose a
 * quantity, and forwards add-to-cart or buy taps to a listener. Product and listener must be set
 * before the view is created, because onViewCreated reads product once to fill the views and wire
 * the buttons, or dismisses the dialog when it is null. curNum holds the chosen quantity and is
 * not passed to the listener. onStart then docks the window to the bottom at full width and 70% of
 * screen height.
 */
package com.classic.buddha.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.classic.buddha.R
import com.classic.buddha.databinding.DialogBuyProductBinding
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.product.ProductDetail
import com.classic.buddha.utils.CommonTool
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.ScreenUtils

class BuyProductDialogFragment :DialogFragment(){
    lateinit var mBinding:DialogBuyProductBinding
    var product: ProductDetail?=null
        set(value) {
            field=value
        }
    var listener:IDialogOnClickListener?=null

    /**
     * Chosen quantity, starting at 1; the minus button keeps it at 1 or above.
     */
    var curNum=1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding=DialogBuyProductBinding.inflate(inflater,container,false)
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(product!=null){
            GlideUtils.loadRoundImageView(context,product!!.productIntroduceImage,mBinding.ivProduct)
            mBinding.tvProductName.text=product!!.productName
            mBinding.tvPrice.text="$"+CommonTool.div(product!!.productPrice,100.00,2)
            mBinding.tvNum.text=App.instance.getLoaclLanguage().ask_product_total //总计
            mBinding.btnAddShoppingCar.text=App.instance.getLoaclLanguage().ask_product_add_to_cart //添加到购物车
            mBinding.btnBuy.text=App.instance.getLoaclLanguage().ask_product_buy //立即购买
            mBinding.tvProductSpecification.text=product!!.productDesc

            mBinding.tvCurNum.text=curNum.toString()

            mBinding.ivAdd.setOnClickListener {
                curNum++
                mBinding.tvCurNum.text=curNum.toString()

            }

            mBinding.ivJian.setOnClickListener {
                // Floor of 1: at 2 it drops to 1, at 1 the tap does nothing.
                if(curNum>=2){
                    curNum--
                    mBinding.tvCurNum.text=curNum.toString()

                }
            }

            mBinding.btnAddShoppingCar.setOnClickListener {
                // Type 1 marks add to cart; the dialog is not dismissed here.
                listener?.onClick(it,1)
            }

            mBinding.btnBuy.setOnClickListener {
                // Type 2 marks buy now.
                listener?.onClick(it,2)
            }

            mBinding.ivClose.setOnClickListener {
                dismiss()
            }
        }else{
            // Without a product no views are filled and no click handlers are attached.
            dialog?.dismiss()
        }


    }

    override fun onStart() {
        super.onStart()
        if(dialog!=null){
            val window=dialog!!.window
            if(window!=null){
                window.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_bg_top_round_white_15))
                val params=window.attributes
                params.gravity=Gravity.BOTTOM
                params.width=ViewGroup.LayoutParams.MATCH_PARENT
                // Height is 70% of screen height, e.g. 2000 px gives 1400 px.
                params.height= (ScreenUtils.getScreenHeight(window.context)*0.7).toInt()
                window.attributes=params
            }
        }
    }
}
