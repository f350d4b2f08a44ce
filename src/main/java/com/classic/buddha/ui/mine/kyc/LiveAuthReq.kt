/*
 * Holds the uploaded video URL sent in the live verification request.
 */
package com.classic.buddha.ui.mine.kyc

data class LiveAuthReq(val userAuthVideo: String)
