package com.classic.buddha.ui.words.present

import cn.droidlover.xdroidmvp.mvp.XPresent
import com.classic.buddha.ui.words.fragment.FragmentExplanation

/**
 * 释义
 */
class ExplanationFP : XPresent<FragmentExplanation>()
