/*
 * Holds one comment with its text, like and dislike counts, the viewer's like, dislike and mine
 * flags, author details and nested replies. Only commentLike and like are var, so only those two
 * can change in place.
 */
package com.classic.buddha.ui.news.model

data class CommentBean(
        val commentContent: String,
        val commentDislike: Int,
        val commentId: Int,
        val commentLevel: Int,
        var commentLike: Int,
        val commentStatus: Int,
        val createTime: String,
        val dislike: Boolean,
        var like: Boolean,
        val mine: Boolean,
        val replies: List<Reply>,
        val replyCommentId: Int,
        val replyCount: Int,
        val userCountry: String,
        val userId: String,
        val userNick: String,
        val userPhoto: String,
        val userPostId: Int
)
