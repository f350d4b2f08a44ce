package com.classic.buddha.ui.news.model

/**
 * A post as its detail page shows it, with the author, whether the viewer follows them
 * (attention) and whether the viewer likes or dislikes the post.
 */
data class PostDetailBean(
    val postId: Int,
    val postTitle: String,
    val postContent: String,
    val postImages: String?,
    val postVideo: String?,
    val postVideoCover: String?,
    val createTime: String,
    val attention: Boolean,
    val userId: String,
    val userNick: String,
    val userPhoto: String,
    val userCountry: String,
    val like: Boolean,
    val dislike: Boolean
)
