/*
 * Immutable record of one post's text, media and user fields.
 */
package com.classic.buddha.ui.aibw.model

/**
 * All images share one String field, and postTime stays plain text.
 */
data class MomentsDetail(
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
