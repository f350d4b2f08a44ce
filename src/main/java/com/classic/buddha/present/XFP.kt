/*
 * Empty presenter bound to any XFragment, adding nothing to XPresent.
 */
package com.classic.buddha.present

import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xdroidmvp.mvp.XPresent

class XFP : XPresent<XFragment<*>>()
