/*
 * Pairs a product code with a count defaulting to 1 and a cart id defaulting to 0.
 */
package com.classic.buddha.ui.ask.product.shoppincar

data class ProductAddShoppingCarReq(
    val productCode: String,
    val productCount: Int = 1,
    var cartId: Int = 0
)
