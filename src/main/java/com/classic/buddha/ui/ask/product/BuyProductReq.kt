/*
 * Request body for buying a list of products, with an email and a remark.
 */
package com.classic.buddha.ui.ask.product

import com.classic.buddha.ui.ask.product.shoppincar.ProductAddShoppingCarReq

data class BuyProductReq(
    val email: String,
    val products: List<ProductAddShoppingCarReq>,
    val remark: String
)
