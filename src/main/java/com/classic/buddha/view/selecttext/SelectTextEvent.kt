package com.classic.buddha.view.selecttext

/**
 * Sent on SelectTextEventBus to the chat rows; type says what to do, e.g. "dismissAllPop".
 */
class SelectTextEvent(var type: String)
