/*
 * Holds search history words in rows, along with a total count.
 */
package com.classic.buddha.ui.news.model

data class SearchHistoryListBean(
    val rows: List<SearchNewsHistoryBean>,
    val total: Int
)
