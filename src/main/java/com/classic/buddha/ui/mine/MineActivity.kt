package com.classic.buddha.ui.mine

import android.os.Bundle
import android.view.View
import cn.droidlover.xdroidmvp.util.TintBar
import com.classic.buddha.R
import com.classic.buddha.global.XActivity
import com.classic.buddha.present.XAP
import com.classic.buddha.ui.mine.fragment.MineFragment

class MineActivity : XActivity<XAP>(), View.OnClickListener {

    override fun newP(): XAP {
        return XAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine
    }


    /**
     * The fragment is attached only when there is no saved state, so this relies on initData running once per activity
     * instance.
     */
    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(context, null, true, 1);


        //创建fragment
        val fragment = MineFragment()
        val bundle = Bundle()
        // The fragment receives its mode as the string "1" under key "TYPE", not as an int.
        bundle.putString("TYPE", "1")
        fragment.arguments = bundle
        //添加到fragment容器中
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }





}
