/*
 * Flattens a signature onto a solid background and writes a bitmap to a new file in a signature
 * folder under the cache dir.
 */
package com.alvito.maxstore.lib.widget.signature.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap helpers for the signature pad.
 */
object BitmapUtil {

    /** A copy of [bitmap] drawn over a solid [color] background. */
    @JvmStatic
    fun drawBgToBitmap(bitmap: Bitmap, color: Int): Bitmap {
        // Same size as the source, which is drawn unscaled over the fill and is itself left
        // unchanged.
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(color)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return out
    }

    /**
     * Saves [bitmap] under the app's cache dir as JPG or PNG ([format]) at [quality] and returns
     * the file path, or "" when writing fails.
     */
    @JvmStatic
    fun saveImage(context: Context, bitmap: Bitmap, quality: Int, format: String): String {
        // Any format other than PNG, in any letter case, is written as JPEG.
        val png = format.equals("PNG", ignoreCase = true)
        val dir = File(context.cacheDir, "signature").apply { mkdirs() }
        // Named by the current millisecond, so two saves in the same millisecond share a file.
        val file = File(dir, "sign_${System.currentTimeMillis()}." + if (png) "png" else "jpg")
        return try {
            FileOutputStream(file).use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it)
            }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
