/*
 * Adds a BookFragment to fragment_container on first creation only. After recreation, the fragment
 * manager restores the earlier fragment, and the null check keeps a second copy from being added.
 */
package com.classic.buddha.ui.library.activity

import android.os.Bundle

import com.classic.buddha.R
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.library.BookFragment

/**
 * The library, opened from the Ask tab's library card; it only hosts BookFragment.
 */
class BookActivity : XActivity<XAP>() {

    override fun newP(): XAP {
        return XAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, BookFragment()).commit()
        }
    }
}
