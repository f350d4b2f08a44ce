package com.classic.buddha.ui.ask.product

/**
 * Body of ask/product/search/del: the history keyword to remove.
 */
data class DeleteProductSearchHistoryReq(
    val keyword: String
)
