/*
 * Renders a View into a new Bitmap of the view's own size, drawn over a light grey background.
 * viewSaveToImage turns on the drawing cache with high quality and a matching grey background,
 * then draws through createBitmapByView. It destroys the cache before returning the bitmap.
 */
package com.classic.buddha.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View

object WebViewUtils {
    /**
     * view转bitmap
     * @param view
     * @param context
     * @return Bitmap
     */
    fun viewSaveToImage(view: View, context: Activity): Bitmap {
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH //显示模式
        view.setDrawingCacheBackgroundColor(Color.parseColor("#f4f4f4")) //缓存的背景色
        val mSnapShot = createBitmapByView(view, context)
        view.destroyDrawingCache() //关闭缓存
        return mSnapShot
    }

    /**
     * @param view
     * @return Bitmap
     */
    private fun createBitmapByView(view: View, context: Activity): Bitmap {
        val windowManager = context
            .windowManager
        val dm = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(dm)
        // Lays the view out at its measured size so that width and height are set.
        // Bitmap.createBitmap throws if either is zero, so the view must already be measured.
        view.layout(
            0, 0, view.getMeasuredWidth(),
            view.getMeasuredHeight()
        )
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Filling the canvas first makes transparent parts of the view show grey.
        canvas.drawColor(Color.parseColor("#f4f4f4"))
        view.draw(canvas)
        return bitmap
    }
}
