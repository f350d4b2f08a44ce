/*
 * Presenter with no members of its own, bound to any XActivity.
 */
package com.classic.buddha.present

import cn.droidlover.xdroidmvp.mvp.XPresent
import com.classic.buddha.global.XActivity

class XAP : XPresent<XActivity<*>>() {}
