/*
 * Holds one list of SimpleUser rows together with an integer total.
 */
package com.classic.buddha.ui.aibw.model

data class InterestUserList(
    val rows: List<SimpleUser>,
    val total: Int
)
