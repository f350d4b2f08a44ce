/*
 * Holds comment text together with the id of its post.
 */
package com.classic.buddha.ui.news.model

data class NewsCommentBean(
        val commentContent: String,
        val postId: Int
)
