/*
 * Binds DirectoryActivity to XPresent without adding requests or callbacks of its own.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.mvp.XPresent
import com.classic.buddha.ui.library.activity.DirectoryActivity

class DirectoryAP : XPresent<DirectoryActivity>()
