/*
 * Draws finger strokes as a smoothed path shown live over an offscreen bitmap, and commits each
 * stroke into that bitmap when the finger lifts. init creates the bitmap, either when called
 * directly or on the first non-zero size, and reset erases it. Touch handling also tracks the
 * bounding box of all touch points, which buildAreaBitmap uses to crop.
 */
package com.alvito.maxstore.lib.widget.signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Signature pad: strokes follow the finger onto a bitmap of the size given to init. isEmpty is
 * true until something is drawn; buildAreaBitmap returns the drawing (cropped to the strokes'
 * bounds when asked to clear the blank around them).
 */
class PaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.BLACK
    }
    private val path = Path()
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var lastX = 0f
    private var lastY = 0f
    private var drawn = false
    private var minX = Float.MAX_VALUE
    private var minY = Float.MAX_VALUE
    private var maxX = 0f
    private var maxY = 0f

    /** Sets up a blank pad of [width] x [height]; [path] is a saved signature image to start from. */
    fun init(width: Int, height: Int, path: String?) {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap!!)
        drawn = false
        if (!path.isNullOrEmpty()) {
            BitmapFactory.decodeFile(path)?.let {
                canvas?.drawBitmap(it, 0f, 0f, null)
                drawn = true
                // A loaded image counts as drawn and is drawn unscaled at the top left; its bounds
                // cover the whole pad, so cropping keeps all of it.
                minX = 0f; minY = 0f; maxX = w.toFloat(); maxY = h.toFloat()
            }
        }
        invalidate()
    }

    fun reset() {
        bitmap?.eraseColor(Color.TRANSPARENT)
        path.reset()
        drawn = false
        minX = Float.MAX_VALUE; minY = Float.MAX_VALUE; maxX = 0f; maxY = 0f
        invalidate()
    }

    fun isEmpty(): Boolean = !drawn

    fun buildAreaBitmap(clearBlank: Boolean): Bitmap? {
        val src = bitmap ?: return null
        if (!drawn) return null
        // Returns the pad's own bitmap, not a copy, so later strokes or reset() change it too.
        if (!clearBlank) return src
        // Pads by one stroke width because the bounds are stroke centres: at density 3 that is 12
        // px, so bounds 100..300 x 50..120 crop to 88..312 x 38..132, a 224 x 94 image.
        val pad = paint.strokeWidth.toInt()
        val left = (minX.toInt() - pad).coerceAtLeast(0)
        val top = (minY.toInt() - pad).coerceAtLeast(0)
        val right = (maxX.toInt() + pad).coerceAtMost(src.width)
        val bottom = (maxY.toInt() + pad).coerceAtMost(src.height)
        // Touches that all fall outside the bitmap can leave an empty box; the whole bitmap is
        // returned then.
        if (right <= left || bottom <= top) return src
        return Bitmap.createBitmap(src, left, top, right - left, bottom - top)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first usable size creates the pad; later size changes keep the existing bitmap
        // as it is.
        if (bitmap == null && w > 0 && h > 0) init(w, h, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves through the previous point to the midpoint between it and the current
                // one: last (10, 10) and now (20, 30) end the segment at (15, 20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                drawn = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap with no move still lays down a round-capped dot and counts as drawn.
                path.lineTo(x, y)
                canvas?.drawPath(path, paint)
                path.reset()
                drawn = true
            }
        }
        minX = minOf(minX, x); minY = minOf(minY, y); maxX = maxOf(maxX, x); maxY = maxOf(maxY, y)
        lastX = x
        lastY = y
        invalidate()
        return true
    }
}
