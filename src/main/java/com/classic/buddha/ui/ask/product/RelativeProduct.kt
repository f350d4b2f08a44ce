/*
 * Holds one related product's fields. Prices, counts, state and category are Ints, while times,
 * codes, images, video and description are non-null Strings. Each field must be given when an
 * instance is built, because none has a default value.
 */
package com.classic.buddha.ui.ask.product

data class RelativeProduct(
    val createTime: String,
    val productCategory: Int,
    val productCode: String,
    val productCreateEnd: String,
    val productDesc: String,
    val productDetailsImage: String,
    val productId: Int,
    val productIntroduceImage: String,
    val productIntroduceVideo: String,
    val productLogo: String,
    val productName: String,
    val productOriginalPrice: Int,
    val productOwnerCode: String,
    val productParam: String,
    val productPrice: Int,
    val productSoldCount: Int,
    val productState: Int,
    val productSubCategory: String,
    val productSurplusInventory: Int,
    val updateTime: String
)
