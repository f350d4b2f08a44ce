package com.classic.buddha.ui.news.model

/**
 * A post in the feeds. postImages holds the image URLs separated by commas; a video post has
 * postVideo and its cover in postVideoCover.
 */
data class PostBean(
    val postId: Int,
    val postTitle: String,
    val postContent: String,
    val postImages: String,
    val postTime: String,
    val postVideo: String,
    val postVideoCover: String,
    val userId: String,
    val userNick: String,
    val userPhoto: String,
    val userCountry: String
)
