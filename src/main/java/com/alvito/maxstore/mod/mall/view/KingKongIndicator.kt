/*
 * Draws a horizontal scroll indicator: a rounded background bar with a rounded thumb whose width
 * and position follow a bound RecyclerView. bindRecyclerView sets ratio, the visible share of the
 * content, on each layout change. It sets progress, the offset as a fraction of the scrollable
 * distance, on each scroll. Both setters invalidate, and onDraw turns the two values into the
 * thumb rectangle using the size stored in onSizeChanged. Colors come from styled attributes with
 * built-in defaults and can be replaced later through the setters.
 */
package com.alvito.maxstore.mod.mall.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.mall.R

class KingKongIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int =0)
    : View(context, attrs, defStyleAttr) {

    //进度位置
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Thumb width as a fraction of the bar; it stays 0.5 until the first layout change of the
     * bound list sets it.
     */
    var ratio = 0.5F
        set(value) {
            field = value
            invalidate()
        }
    //默认背景颜色
    private var mBgColor = Color.parseColor("#FFE5E5E5")
    //进度条颜色
    private var mIndicatorColor = Color.parseColor("#FF3FA6FF")
    private var viewWidth = 0
    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBgRect = RectF()
    private var mRadius = 0f
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRect = RectF()

    init {
        //加载自定义属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.king_kong_indicator)
        // Attributes absent from the XML keep the default colors declared above.
        mBgColor = array.getColor(R.styleable.king_kong_indicator_indicator_bgColor, mBgColor)
        mIndicatorColor = array.getColor(R.styleable.king_kong_indicator_indicator_indicatorColor, mIndicatorColor)
        array.recycle()

        //初始化背景画笔
        mBgPaint.color = mBgColor
        mBgPaint.style = Paint.Style.FILL

        //初始化指针画笔
        mPaint.color = mIndicatorColor
        mPaint.style = Paint.Style.FILL
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        mBgRect.set(0F, 0F, w*1F, h*1F)
        // Half the height makes both ends of the bar and of the thumb fully rounded.
        mRadius = h/ 2.toFloat()
    }

    /**
     * 设置背景色
     */
    fun setBgColor(color: Int){
        mBgPaint.color = color
        invalidate()
    }

    /**
     * 设置指示条颜色
     */
    fun setIndicatorColor(color: Int) {
        mPaint.color = color
        invalidate()
    }

    /**
     * 绑定RecyclerView
     */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Offset divided by range minus extent, so 0 at the start and 1 at the end. For
                // example, offset 300 with range 1000 and extent 400 gives 0.5.
                progress = (recyclerView.computeHorizontalScrollOffset() * 1F) / (recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent())
            }
        })
        recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val range = recyclerView.computeHorizontalScrollRange()
            val extend = recyclerView.computeHorizontalScrollExtent()
            // Extent over range; for example, 400 visible out of 1000 gives a thumb 0.4 of the bar
            // width.
            ratio = (extend * 1F /range)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(mBgRect, mRadius, mRadius, mBgPaint)

        // The thumb travels only viewWidth * (1 - ratio), so at progress 1 its right edge meets
        // the bar end. For example, width 200, ratio 0.4 and progress 0.5 give left 60 and right
        // 140.
        val p = (viewWidth ) * (1-ratio) * progress
        val left = mBgRect.left + p
        val right = left + viewWidth * ratio
        mRect.set(left, mBgRect.top, right, mBgRect.bottom)
        canvas?.drawRoundRect(mRect, mRadius, mRadius, mPaint)
    }

}
