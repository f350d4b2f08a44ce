package com.classic.buddha.ui.news.model

/**
 * The feeds of the news tab; selectType is sent with user/post/postList to pick one.
 */
enum class PostListType(val selectType: Int) {
    POST_LIST_RECOMMEND(1),
    POST_LIST_NEWS(2),
    POST_LIST_TODAY_NEWS(3),
    POST_LIST_MOMENDS(4),
    POST_LIST_VIDEO(5),
    POST_LIST_INTEREST(6)
}
