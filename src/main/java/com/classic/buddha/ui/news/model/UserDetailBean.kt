/*
 * Holds one user's profile, follower and like counts, and their posts as a single value.
 */
package com.classic.buddha.ui.news.model

data class UserDetailBean(
    var follow: Boolean,
    val followCount: Int,
    val likeCount: Int,
    val userBirthday: String,
    val userCity: String,
    val userId: String,
    val userIntroduce: String,
    val userNick: String,
    val userPhoto: String,
    val userPostList: List<PostBean>
)
