/*
 * A ScrollView that clamps its own height: onMeasure measures every child with unbounded height,
 * takes the tallest, and caps the view at a maximum taken from styled attributes. When the
 * only-max flag is false, it also raises short content up to a minimum. Heights within range fall
 * back to normal ScrollView measuring. The limits are read once, at construction.
 */
package com.alvito.maxstore.lib.sku.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

import com.alvito.maxstore.lib.sku.R

class SkuMaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    /**
     * Used directly as a pixel height in setMeasuredDimension. Defaults: 500 for the maximum, 200
     * for the minimum.
     */
    private var maxHeight = 0
    private var minHeight = 0
    /**
     * 是否只是限制最大高度
     */
    private var isOnlyLimitMaxSkuHeight = true

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SkuMaxHeightScrollView, 0, 0)
        try {
            // Read with getInt, so the attributes are plain integers rather than dimensions and
            // are not scaled for density.
            maxHeight = typedArray.getInt(R.styleable.SkuMaxHeightScrollView_maxSkuHeight, 500)
            minHeight = typedArray.getInt(R.styleable.SkuMaxHeightScrollView_minSkuHeight, 200)
            isOnlyLimitMaxSkuHeight = typedArray.getBoolean(R.styleable.SkuMaxHeightScrollView_isOnlyLimitMaxSkuHeight, true)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The clamped branches use this width size whatever the spec mode is.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        //计算出所有的childView的高度
        var maxChildViewHeight = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            // An UNSPECIFIED height lets each child report its full content height, even when that
            // is taller than this view can be.
            childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)) //通知子View进行自我测量,计算一下childView的width和height
            val childViewHeight = childView.measuredHeight
            if (childViewHeight > maxChildViewHeight) {
                maxChildViewHeight = childViewHeight
            }
        }

        val tempMaxHeight = maxHeight
        val tempMinHeight = minHeight
        // With max 500, a tallest child of 800 gives a height of 500, while a child of 300 goes to
        // super.onMeasure.
        if (isOnlyLimitMaxSkuHeight) {
            if (maxChildViewHeight > tempMaxHeight) {
                setMeasuredDimension(size, tempMaxHeight)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            when {
                maxChildViewHeight > tempMaxHeight -> {
                    setMeasuredDimension(size, tempMaxHeight)
                }
                // Only checked when the flag is false. With min 200, a child of 150 gives a height
                // of 200.
                maxChildViewHeight < tempMinHeight -> {
                    setMeasuredDimension(size, tempMinHeight)
                }
                else -> {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }
}
