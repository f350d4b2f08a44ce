/*
 * Presenter bound to PostActivity; it declares no members of its own.
 */
package com.classic.buddha.ui.aibw.present

import cn.droidlover.xdroidmvp.mvp.XPresent

import com.classic.buddha.ui.news.PostActivity

class PostAP:XPresent<PostActivity>() {

}
