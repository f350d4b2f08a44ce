/*
 * An empty class with no fields, used as the element type of Reply's replies.
 */
package com.classic.buddha.ui.news.model

class ReplyX
