/*
 * Immutable user record of three strings: id, nickname and photo.
 */
package com.classic.buddha.ui.aibw.model

data class SimpleUser(
    val userId: String,
    val userNick: String,
    val userPhoto: String
)
