package com.classic.buddha.ui.mine.kyc

import android.graphics.Bitmap

import com.classic.buddha.utils.HelpUtils

import java.io.File
import java.io.FileOutputStream

object MediaUtils {

    /**
     * Saves the video's first frame as a JPEG beside it ("a.mp4" gives "a.jpg") and hands that file
     * to the callback; a video whose frame cannot be read gets no callback.
     */
    fun getImageForVideo(videoPath: String, callback: (File) -> Unit) {
        val bitmap = HelpUtils.getVideoThumbnail(videoPath) ?: return
        val file = File(videoPath.substringBeforeLast('.') + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        callback(file)
    }
}
