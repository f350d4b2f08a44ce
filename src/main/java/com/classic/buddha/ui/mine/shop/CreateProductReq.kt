/*
 * Carries a product request: name, price and description are set at construction, and the other
 * fields have defaults and can be set later.
 */
package com.classic.buddha.ui.mine.shop

class CreateProductReq(
  val productName:String,
  val productPrice:String,
  val productDesc:String,
) {
  //非必填
  var productCategory = 0
  val productCreateEnd = "APP"
  var productDetailsImage = ""
  var productIntroduceImage = ""
  var productIntroduceVideo = ""
  var productId = ""
}
