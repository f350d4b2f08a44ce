/*
 * Shows a bottom-anchored dialog with four product-type choices and a cancel button. Button labels
 * come from the app's localized language bean. Each choice button sends its click and a fixed
 * index to the optional listener, and only cancel closes the dialog. The listener therefore
 * decides whether a choice also dismisses. onStart then restyles the window so the dialog sits at
 * the screen bottom at full width.
 */
package com.classic.buddha.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.classic.buddha.R
import com.classic.buddha.databinding.DialogSelectProductTypeBinding
import com.classic.buddha.global.App
import com.classic.buddha.utils.ScreenUtils

class SelectProductTypeDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws an
     * uninitialized-property error.
     */
    lateinit var mBinding: DialogSelectProductTypeBinding
    private var curNum = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        mBinding = DialogSelectProductTypeBinding.inflate(inflater, container, false)
        // Drops the dialog title bar so only the inflated layout is visible.
        getDialog()?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置语言
        var mLocalLanguageBean = App.getInstance().getLoaclLanguage()

        mBinding?.btnPhysical?.setText(mLocalLanguageBean.ask_product_tab3)
        mBinding?.btnDigital?.setText(mLocalLanguageBean.ask_product_tab2)
        mBinding?.btnService?.setText(mLocalLanguageBean.ask_product_tab4)
        mBinding?.btnBwCode?.setText(mLocalLanguageBean.aigc_step_title_bwcode)
        mBinding?.btnCancel?.setText(mLocalLanguageBean.global_cancel)

        // Index mapping sent to the listener: 0 bw code, 1 service, 2 digital, 3 physical; callers
        // must branch on these same numbers.
        mBinding?.btnBwCode?.setOnClickListener { listener?.onClick(it, 0) }
        mBinding?.btnService?.setOnClickListener { listener?.onClick(it, 1) }
        mBinding?.btnDigital?.setOnClickListener { listener?.onClick(it, 2) }
        mBinding?.btnPhysical?.setOnClickListener { listener?.onClick(it, 3) }

        mBinding?.btnCancel?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is shown, so the styling is applied here rather
        // than in onCreateView.
        if (getDialog() != null) {
            val window: Window? = getDialog()?.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_bg_top_round_white_15))
                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is 45% of the screen height, truncated; for example, a 2000 px screen
                // gives a 900 px dialog.
                params.height = (ScreenUtils.getScreenHeight(window.getContext()) * 0.45).toInt()
                window.attributes = params
            }
        }
    }

    /**
     * While null, the choice buttons do nothing; set it before showing the dialog.
     */
    var listener: IDialogOnClickListener? = null
}
