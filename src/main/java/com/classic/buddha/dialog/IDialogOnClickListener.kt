/*
 * Callback through which dialogs report the tapped view and a type code.
 */
package com.classic.buddha.dialog

import android.view.View

interface IDialogOnClickListener {
    /**
     * 点击事件
     */
    fun onClick(view: View, type: Int)
}
