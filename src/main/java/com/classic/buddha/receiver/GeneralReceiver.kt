/*
 * Broadcast receiver subclass whose onReceive handler ignores both the context and the intent it
 * is given.
 */
package com.classic.buddha.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * desc : 消息广播接收类
 */
class GeneralReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }

}
