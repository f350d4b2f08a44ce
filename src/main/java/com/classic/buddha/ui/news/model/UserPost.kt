/*
 * Holds one post's title, content, media fields, time, type, like count and author nick, photo and
 * country as a single value.
 */
package com.classic.buddha.ui.news.model

data class UserPost(
    val likeCount: Int,
    val postContent: String,
    val postId: Int,
    val postImages: String,
    val postTime: String,
    val postTitle: String,
    val postType: Int,
    val postVideo: String,
    val postVideoCover: String,
    val userCountry: String,
    val userNick: String,
    val userPhoto: String
)
