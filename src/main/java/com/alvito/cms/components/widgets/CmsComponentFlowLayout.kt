/*
 * Measures and places children in rows, starting a new row when the next child's width plus
 * margins would pass the inner width. The adapter supplies the children: assigning one unhooks the
 * old adapter, registers this view with the new one and rebuilds. Each measure pass compares the
 * adapter's items by identity with those the children were built from, and any difference rebuilds
 * all children, so a changed item list appears on the next layout. onMeasure and onLayout apply
 * the same wrap rule, so the rows sized in measurement are the rows placed.
 */
package com.alvito.cms.components.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.alvito.cms.components.delegate.CmsComponentFlowLayoutAdapter

/**
 * Lays its children out left to right and wraps to a new line when a child no longer fits, e.g. the
 * promotion tags and guide labels under a goods card. The children come from an adapter: setting one
 * (or a later notifyChange of it that changed its items) rebuilds them.
 */
class CmsComponentFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Items the current children were built from, to notice a changed adapter on the next layout. */
    private var builtItems: List<Any?> = emptyList()

    /**
     * The previous adapter is unhooked first so it no longer points at this view; the rebuild
     * always runs, even when the same adapter is set again.
     */
    var adapter: CmsComponentFlowLayoutAdapter? = null
        set(value) {
            field?.setFlowLayout(null)
            field = value
            value?.setFlowLayout(this)
            rebuild()
        }

    /**
     * Snapshot of the adapter's items in index order; with no adapter it is empty.
     */
    private fun currentItems(): List<Any?> {
        val a = adapter ?: return emptyList()
        return List(a.getItemCount()) { a.getItem(it) }
    }

    private fun rebuild() {
        // Every child is dropped and created anew; views are never reused between rebuilds.
        removeAllViews()
        val a = adapter
        // Taken before the views are created, so it records exactly the items createView was asked
        // to build.
        builtItems = currentItems()
        if (a == null) return
        for (i in 0 until a.getItemCount()) {
            addView(a.createView(context, this, i))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (adapter != null) {
            val items = currentItems()
            // Identity, not equals: replacing one item with an equal copy still rebuilds, while
            // changing an item object in place does not.
            if (items.size != builtItems.size || items.indices.any { items[it] !== builtItems[it] }) {
                rebuild()
            }
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With an UNSPECIFIED width nothing wraps and all children share one row.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each child is measured against the whole width spec, not the space left on its row,
            // so it may be as wide as the parent allows.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val cw = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val ch = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // lineWidth > 0 keeps an over-wide child on its own row instead of leaving an empty
            // row before it. Example: inner width 100, children 60, 50, 120 give rows [60], [50],
            // [120], width 120 and height the sum of each row's tallest child.
            if (lineWidth > 0 && lineWidth + cw > maxLineWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += cw
            lineHeight = maxOf(lineHeight, ch)
        }
        // The last row is closed here, since no wrap inside the loop follows it.
        usedWidth = maxOf(usedWidth, lineWidth)
        usedHeight += lineHeight
        // resolveSize keeps an EXACTLY size as given and caps the content size at an AT_MOST size.
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Wraps against the width actually assigned, which can differ from the measured content
        // width; x > paddingLeft below mirrors the lineWidth > 0 test in onMeasure.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val cw = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val ch = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > paddingLeft && x + cw > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // The margin is applied here, while cw, which includes both margins, advances x.
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += cw
            lineHeight = maxOf(lineHeight, ch)
        }
    }

    /**
     * All child params become MarginLayoutParams because measure and layout cast to that type;
     * checkLayoutParams makes addView convert any other params through the generateLayoutParams
     * overloads.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
