/*
 * Holds one product's detail record as immutable values, with nullable fields for optional media,
 * parameters and end time, and lists of related products and purchases.
 */
package com.classic.buddha.ui.ask.product

/**
 * Equality, hashing and copy() use every field; both lists are non-null, so an empty list must be
 * passed when there are none.
 */
data class ProductDetail(
    val createTime: String,
    val productCategory: Int,
    val productCode: String,
    val productCreateEnd: String?,
    val productDesc: String,
    val productDetailsImage: String,
    val productId: Int,
    val productIntroduceImage: String?,
    val productIntroduceVideo: String?,
    val productLogo: String?,
    val productName: String,
    val productOriginalPrice: Int,
    val productOwnerCode: String,
    val productParam: String?,
    val productPrice: Int,
    val productSoldCount: Int,
    val productState: Int,
    val productSubCategory: String,
    val productSurplusInventory: Int,
    val relativeProducts: List<SimpleProduct>,
    val updateTime: String,
    val purchaseList: List<PurchaseBean>
)
