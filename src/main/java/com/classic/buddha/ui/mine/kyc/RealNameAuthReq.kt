/*
 * Groups three identity document strings: ID card back, ID card front and passport.
 */
package com.classic.buddha.ui.mine.kyc

data class RealNameAuthReq(
    val userBackIdCard: String,
    val userFrontIdCard: String,
    val userPassport: String
)
