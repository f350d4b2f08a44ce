/*
 * Presenter for CodeDetailActivity that adds nothing to XPresent.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.mvp.XPresent
import com.classic.buddha.ui.aibw.activity.CodeDetailActivity

class CodeDetailAP : XPresent<CodeDetailActivity>() {


}
