/*
 * Holds one purchase record: a buy time and a buyer nickname, both nullable strings.
 */
package com.classic.buddha.ui.ask.product

data class PurchaseBean(
    val buyTime: String?,
    val userNick: String?
)
