/*
 * One search history entry, made of a word's numeric id and its text.
 */
package com.classic.buddha.ui.news.model

data class SearchNewsHistoryBean(
    val wordId: Int,
    val wordName: String
)
