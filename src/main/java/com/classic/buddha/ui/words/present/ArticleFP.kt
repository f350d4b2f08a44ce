/*
 * Presenter attached to FragmentArticle through XPresent, adding no behaviour of its own.
 */
package com.classic.buddha.ui.words.present

import cn.droidlover.xdroidmvp.mvp.XPresent
import com.classic.buddha.ui.words.fragment.FragmentArticle

class ArticleFP : XPresent<FragmentArticle>()
