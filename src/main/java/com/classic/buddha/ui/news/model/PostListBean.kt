package com.classic.buddha.ui.news.model

/**
 * One page of posts; total counts all posts of the list, for paging.
 */
data class PostListBean(
    val rows: List<PostBean>,
    val total: Int
)
