/*
 * Presenter attached to FragmentWords through XPresent, making no requests and no view calls.
 */
package com.classic.buddha.ui.words.present

import cn.droidlover.xdroidmvp.mvp.XPresent
import com.classic.buddha.ui.words.fragment.FragmentWords

/**
 * 经文页面
 */
class WordsFP : XPresent<FragmentWords>() {

    fun getPartyList() {
    }
}
