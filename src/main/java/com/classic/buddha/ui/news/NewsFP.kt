/*
 * Declares a presenter type bound to NewsHomeFragment with no members.
 */
package com.classic.buddha.ui.news

import cn.droidlover.xdroidmvp.mvp.XPresent

class NewsFP:XPresent<NewsHomeFragment>()
