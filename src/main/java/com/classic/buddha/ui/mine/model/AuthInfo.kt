/*
 * Immutable holder for a user's authentication record: ID card, passport and video fields, plus
 * flags for real-name and video authentication.
 */
package com.classic.buddha.ui.mine.model

data class AuthInfo(val createTime: String, val id: Int, val idcardBackInfo: String, val idcardFrontInfo: String, val passportInfo: String
                    , val realNameAuth: Boolean, val status: Int, val updateTime: String, val userAuthVideo: String, val userBackIdCard: String
                    , val userFrontIdCard: String, val userId: String, val userPassport: String, val videoAuth: Boolean)
