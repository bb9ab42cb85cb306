/*
 * Copies the on-screen pixels of a view into a new bitmap and hands that bitmap to a callback.
 */
package com.valrelia.core.compoent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window

/**
 *     desc   : 屏幕截屏工具类
 */
class ScreenshotUtil {
    /**
     * 截取屏幕
     * @param view View 视图
     * @param window Window 窗口
     * @param bitmapCallback Function1<Bitmap, Unit> 回调
     */
    fun captureView(view: View, window: Window, bitmapCallback: (Bitmap) -> Unit) {

        // From API 26, pixels are read from the window surface asynchronously; the callback runs
        // on the main thread and is skipped if the copy fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val locations = IntArray(2)
            view.getLocationInWindow(locations)
            // The source rectangle is the view's bounds in window coordinates, so a 200×100 view
            // at (10, 50) copies (10, 50) to (210, 150).
            PixelCopy.request(
                window,
                Rect(locations[0], locations[1], locations[0] + view.width, locations[1] + view.height),
                bitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        bitmapCallback(bitmap)
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } else {
            // Older versions draw the view into a 16-bit bitmap, which loses alpha, and call back
            // synchronously.
            val tBitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(tBitmap)
            view.draw(canvas)
            canvas.setBitmap(null)
            bitmapCallback(tBitmap)
        }
    }
}
