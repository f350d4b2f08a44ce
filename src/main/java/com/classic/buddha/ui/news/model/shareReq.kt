/*
 * Wraps a single post id in its own value type.
 */
package com.classic.buddha.ui.news.model

data class shareReq(
    val postId: Int
)
