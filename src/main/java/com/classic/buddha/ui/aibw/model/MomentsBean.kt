/*
 * Pairs a MomentsDetail list, which can be changed in place, with an integer total.
 */
package com.classic.buddha.ui.aibw.model

data class MomentsBean(
    val rows: MutableList<MomentsDetail>,
    val total: Int
)
