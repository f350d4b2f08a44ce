/*
 * Presenter bound to the income screen; it declares no request methods of its own.
 */
package com.classic.buddha.ui.mine.present

import cn.droidlover.xdroidmvp.mvp.XPresent

import com.classic.buddha.ui.mine.activity.IncomeActivity

class IncomeAP : XPresent<IncomeActivity>() {
}
