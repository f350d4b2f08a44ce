/*
 * Pairs a post id with a like flag for that post.
 */
package com.classic.buddha.ui.news.model

data class LikeReq(
        val postId : Int,
        val like : Boolean
)
