/*
 * Pairs a comment id with a like flag for that comment.
 */
package com.classic.buddha.ui.news.model

data class NewsCommentLikeReq(
        val commentId: Int,
        val like: Boolean
)
