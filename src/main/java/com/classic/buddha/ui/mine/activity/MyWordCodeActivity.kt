/*
 * Passes the code title, two tab names and the personal and merchant code fragments to showTabs.
 * showTabs hands them TYPE "1" and "2" in that order.
 */
package com.classic.buddha.ui.mine.activity

import android.os.Bundle

import com.classic.buddha.global.App
import com.classic.buddha.ui.mine.fragment.FragmentMyCodeMerchant
import com.classic.buddha.ui.mine.fragment.FragmentMyCodePersonal

/**
 * My personal and merchant codes, one tab each.
 */
class MyWordCodeActivity : TabPagerActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        val language = App.getInstance().loaclLanguage
        showTabs(language.me_my_id_code, listOf(language.aigc_type_personal, language.aigc_type_company),
            listOf(FragmentMyCodePersonal(), FragmentMyCodeMerchant()))
    }
}
