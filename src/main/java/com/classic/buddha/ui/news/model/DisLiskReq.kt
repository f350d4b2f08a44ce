/*
 * Pairs a post id with a dislike flag for that post.
 */
package com.classic.buddha.ui.news.model

data class DisLiskReq(
        val dislike: Boolean,
        val postId: Int
)
