package com.classic.buddha.ui.ask.product.model

/**
 * Product kinds. Declaration order fixes each constant's ordinal.
 */
enum class ProductTypeEnum {
    BW_CODE,//二维码
    DIGITAL,//数字化
    ENTITY,//实物
    SERVICE//服务
}
