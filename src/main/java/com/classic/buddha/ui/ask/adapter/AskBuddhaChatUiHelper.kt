package com.classic.buddha.ui.ask.adapter

import android.app.Activity

import com.classic.buddha.ui.chat.adapter.ChatUiHelper

/**
 * Input bar of the AI chat and answer screens: the chat screens' input bar, with the add panel and
 * no emoji panel.
 */
class AskBuddhaChatUiHelper private constructor(activity: Activity) : ChatUiHelper(activity) {
    companion object {
        @JvmStatic
        fun with(activity: Activity): AskBuddhaChatUiHelper = AskBuddhaChatUiHelper(activity)
    }
}
