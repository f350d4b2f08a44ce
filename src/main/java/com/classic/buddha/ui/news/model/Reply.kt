/*
 * Describes one comment with its author, counts, status and nested replies, and flags for whether
 * the viewer liked it, disliked it or owns it.
 */
package com.classic.buddha.ui.news.model

data class Reply(
    val commentContent: String,
    val commentDislike: Int,
    val commentId: Int,
    val commentLevel: Int,
    val commentLike: Int,
    val commentStatus: Int,
    val createTime: String,
    val dislike: Boolean,
    val like: Boolean,
    val mine: Boolean,
    val replies: List<ReplyX>,
    val replyCommentId: Int,
    val replyCount: Int,
    val userCountry: String,
    val userId: String,
    val userNick: String,
    val userPhoto: String,
    val userPostId: Int
)
