/*
 * Holds a post to publish, with its type set to moments and both video fields set to empty strings
 * unless given.
 */
package com.classic.buddha.ui.news.model

data class PostReleaseReq(
    val postContent: String,
    val postImages: String,
    val postTitle: String,
    val postType: Int = POST_TYPE_MOMENTS,
    val postVideo: String = "",
    val postVideoCover: String = ""
) {
    /**
     * The postType codes run from 0 to 3.
     */
    companion object {
        const val POST_TYPE_MOMENTS = 0 //动态
        const val POST_TYPE_NEWS = 1//资讯
        const val POST_TYPE_VIDEO = 2//视频
        const val POST_TYPE_AI_NEWS = 3//AI资讯
    }
}
