/*
 * Holds one news item's detail; flags and counters are var so they can be updated in place, while
 * author, media and text fields stay fixed.
 */
package com.classic.buddha.ui.ask.model

/**
 * Generated equals and hashCode include the var fields, so toggling like alters equality.
 */
data class MasterNewsDetailBean(
    var dislike: Boolean,
    val author: String,
    var like: Boolean,
    val authorAvatar: String,
    var content: String,
    var postDislike: Int,
    val newsDislike: Int,
    val createTime: String,
    val images: String,
    var newsId: Int,
    var newsLike: Int,
    var newsShareTimes: Int,
    val masterCode: String,
    val newsStatus: Int,
    val newsCode: String,
    val subtitle: String,
    val title: String,
    val videoCover: String,
    val videos: String
)
