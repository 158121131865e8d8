/*
 * Draws a pill-shaped horizontal scroll indicator: a full-width rounded background with a rounded
 * thumb over it. The thumb's width is `ratio` times the view width, and its position follows
 * `progress`. `bindRecyclerView` attaches a scroll listener that sets `progress` from the list's
 * scroll offset, and a layout listener that sets `ratio` from the list's visible extent over its
 * range. Each setter invalidates, so every list change redraws the view. Colours come from styled
 * attributes with built-in defaults and can be replaced later through the colour setters.
 */
package com.alvito.cms.components.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.R

/**
 *      金刚区指示器
 */
class CmsKingKongIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mBgRect = RectF()
    /**
     * This is half the height (set in `onSizeChanged`), so both ends of each bar are semicircles.
     */
    private var mRadius = 0f

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * This rectangle is reused on every draw to hold the thumb bounds.
     */
    private var mRect = RectF()

    private var mBgColor: Int = Color.parseColor("#FFE5E5E5")

    private var mIndicatorColor: Int = Color.parseColor("#FF3FA6FF")

    /*
        设置后会重新绘制
     */
    var ratio = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The width is zero until `onSizeChanged` runs, so the thumb has no width before the first
     * layout.
     */
    private var viewWidth = 0

    /**
     * `progress` is the fraction of the scrollable distance already scrolled: 0 means at the start
     * and 1 means at the end.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.cms_king_kong_indicator)
        mBgColor =
            obtainStyledAttributes.getColor(R.styleable.cms_king_kong_indicator_cms_indicator_bgColor, mBgColor)
        mIndicatorColor = obtainStyledAttributes.getColor(
            R.styleable.cms_king_kong_indicator_cms_indicator_indicatorColor,
            mIndicatorColor
        )
        // The TypedArray must be recycled after its values are read.
        obtainStyledAttributes.recycle()


        mBgPaint.color = mBgColor
        mBgPaint.style = Paint.Style.FILL

        mPaint.color = mIndicatorColor
        mPaint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        mBgRect.set(0f, 0f, w * 1f, h * 1f)
        mRadius = h / 2f
    }

    fun setBgColor(@ColorInt color: Int) {
        mBgPaint.color = color
        invalidate()
    }

    fun setIndicatorColor(@ColorInt color: Int) {
        mPaint.color = color
        invalidate()
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //在recyclerview已经显示的内容的左边,已经滑出屏幕的长度
                val offsetX: Int = recyclerView.computeHorizontalScrollOffset()
                //recyclerview可以显示的长度加上已经滑出屏幕的长度,可以理解成ondraw绘制的内容的总长度
                val totalW: Int = recyclerView.computeHorizontalScrollRange()
                //recyclerview实际观察的到的长度
                val contentViewW: Int = recyclerView.computeHorizontalScrollExtent()

                // For example, offset 150, range 1000 and extent 400 give 150 / 600 = 0.25.
                progress = offsetX * 1f / (totalW - contentViewW)
            }
        })

        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val totalW: Int = recyclerView.computeHorizontalScrollRange()
            val contentViewW: Int = recyclerView.computeHorizontalScrollExtent()
            // The thumb's share of the track matches the visible share of the content. For
            // example, 400 / 1000 = 0.4, so the thumb covers 40% of the width.
            ratio = contentViewW * 1f / totalW
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The background is drawn first so the thumb paints over it.
        canvas?.drawRoundRect(mBgRect, mRadius, mRadius, mBgPaint)
        // The thumb can travel only the width it does not cover. For example, width 200, ratio 0.4
        // and progress 0.25 give moveX = 200 × 0.6 × 0.25 = 30, so the thumb spans 30 to 110. At
        // progress 1 it spans 120 to 200, flush with the right edge.
        val moveX = viewWidth * (1f - ratio) * progress
        val left = mBgRect.left + moveX
        val right = left + viewWidth * ratio
        mRect.set(left, mBgRect.top, right, mBgRect.bottom)
        canvas?.drawRoundRect(mRect, mRadius, mRadius, mPaint)
    }
}
