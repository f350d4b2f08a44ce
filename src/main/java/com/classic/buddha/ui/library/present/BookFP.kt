/*
 * Binds BookFragment to XPresent without adding any requests or callbacks.
 */
package com.classic.buddha.ui.library.present

import cn.droidlover.xdroidmvp.mvp.XPresent
import com.classic.buddha.ui.library.BookFragment

class BookFP: XPresent<BookFragment>()
