/*
 * Empty presenter bound to ChatFragment, adding no requests or state.
 */
package com.classic.buddha.ui.chat.present

import cn.droidlover.xdroidmvp.mvp.XPresent

import com.classic.buddha.ui.chat.fragment.ChatFragment

class ChatFP : XPresent<ChatFragment>() {
}
