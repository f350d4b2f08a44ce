/*
 * Pairs a user id with an attention flag for that user.
 */
package com.classic.buddha.ui.news.model

data class FollowUserReq(
        val attention: Boolean,
        val userId: String
)
