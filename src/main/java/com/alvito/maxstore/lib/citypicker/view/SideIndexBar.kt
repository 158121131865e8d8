/*
 * A vertical strip of index labels that splits its usable height evenly among the 29 entries,
 * draws each centred in its slot, and turns touch positions into slot indices. mCurrentIndex is
 * the state shared between touching and drawing: it is set while the finger is down, highlights
 * that label, and goes back to -1 when the gesture ends.
 */
package com.alvito.maxstore.lib.citypicker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * The index bar beside the city list: the header sections (定位, 最近, 热门) then A to Z, drawn
 * top to bottom. Touching or sliding over it reports the section under the finger.
 */
class SideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mIndexItems: List<String> = listOf("定位", "最近", "热门") + ('A'..'Z').map { it.toString() }
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
    }
    private var mNavigationBarHeight = 0
    private var mCurrentIndex = -1
    private var mOnIndexChangedListener: OnIndexTouchedChangedListener? = null

    /**
     * Space kept free at the bottom (the navigation bar), so the last letters stay reachable.
     */
    fun setNavigationBarHeight(height: Int) {
        mNavigationBarHeight = height
        invalidate()
    }

    fun setOnIndexChangedListener(listener: OnIndexTouchedChangedListener?) {
        mOnIndexChangedListener = listener
    }

    private fun itemHeight(): Float {
        // Height less padding and the reserved bottom space, split into 29 equal slots; 1160 px
        // with no padding gives 40 px each. Zero or less disables drawing and touch.
        val usable = height - paddingTop - paddingBottom - mNavigationBarHeight
        return if (usable <= 0) 0f else usable.toFloat() / mIndexItems.size
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 28 dp wide unless the parent dictates the width; the height is whatever the parent
        // gives.
        val wanted = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics).toInt()
        setMeasuredDimension(
            resolveSize(wanted, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = itemHeight()
        if (itemHeight <= 0f) return
        val fm = mPaint.fontMetrics
        val centerX = width / 2f
        mIndexItems.forEachIndexed { i, item ->
            mPaint.color = if (i == mCurrentIndex) Color.parseColor("#FF3FA6FF") else Color.parseColor("#FF666666")
            val centerY = paddingTop + itemHeight * i + itemHeight / 2
            // Subtracting the mean of ascent (negative) and descent moves the baseline so the
            // glyphs are centred on centerY.
            canvas.drawText(item, centerX, centerY - (fm.ascent + fm.descent) / 2, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val itemHeight = itemHeight()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (itemHeight <= 0f) return true
                // With 40 px slots, y = 100 gives index 2 (热门); touches above or below the strip
                // are clamped to the first or last entry.
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, mIndexItems.size - 1)
                // The listener hears only changes, so sliding within one slot reports once.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index
                    invalidate()
                    mOnIndexChangedListener?.onIndexChanged(mIndexItems[index], index)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resetting to -1 clears the highlight and makes the next press report its slot
                // even if it is the same one.
                mCurrentIndex = -1
                invalidate()
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * section is the text of the touched entry (定位, 最近, 热门 or a letter), position its place in
     * the bar.
     */
    fun interface OnIndexTouchedChangedListener {
        fun onIndexChanged(section: String, position: Int)
    }
}
