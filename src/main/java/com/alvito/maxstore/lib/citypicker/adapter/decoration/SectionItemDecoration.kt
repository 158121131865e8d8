/*
 * Groups rows by CityItemBean.section. getItemOffsets leaves mSectionHeight of space above every
 * row where the section changes, onDraw fills that space with the title, and onDrawOver paints the
 * first visible row's title over the top edge. All three go through startsSection and sectionAt,
 * which read mData by adapter position.
 */
package com.alvito.maxstore.lib.citypicker.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.citypicker.bean.CityItemBean

/**
 * Draws a section title (定位城市, 最近, 热门城市, or the letter) above the first row of each
 * section of the list, and keeps the current section's title pinned at the top while scrolling.
 * It reads the same list the adapter shows, so the positions agree.
 */
class SectionItemDecoration(context: Context, private val mData: List<CityItemBean>?) :
    RecyclerView.ItemDecoration() {

    private val mBgPaint = Paint().apply { color = Color.parseColor("#FFF6F6F6") }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF999999")
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics)
    }
    private val mSectionHeight =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, context.resources.displayMetrics).toInt()
    private val mTextPadding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
    private val mBounds = Rect()

    private fun sectionAt(position: Int): String? = mData?.getOrNull(position)?.section

    /**
     * True for position 0 and for any row whose section differs from the row before. Out-of-range
     * positions, including NO_POSITION, and a null list give false. TextUtils.equals treats two
     * null sections as equal.
     */
    private fun startsSection(position: Int): Boolean {
        if (position < 0 || mData == null || position >= mData.size) return false
        return position == 0 || !TextUtils.equals(sectionAt(position), sectionAt(position - 1))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (startsSection(position)) mSectionHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!startsSection(position)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The title sits in the offset just above the child, ending at its top edge less its
            // top margin.
            val bottom = child.top - params.topMargin
            drawSection(c, left, bottom - mSectionHeight, right, bottom, sectionAt(position))
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) return
        val first = parent.getChildAt(0)
        val position = parent.getChildAdapterPosition(first)
        // A first row with no section gets no pinned title.
        val section = sectionAt(position) ?: return
        var top = parent.paddingTop
        // The pinned title is pushed up by the next section's title.
        if (startsSection(position + 1) && first.bottom < mSectionHeight + top) {
            top = first.bottom - mSectionHeight
        }
        drawSection(c, parent.paddingLeft, top, parent.width - parent.paddingRight, top + mSectionHeight, section)
    }

    private fun drawSection(c: Canvas, left: Int, top: Int, right: Int, bottom: Int, section: String?) {
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mBgPaint)
        // A null section still gets its background but no text.
        val text = section ?: return
        mTextPaint.getTextBounds(text, 0, text.length, mBounds)
        // Putting the baseline at the middle plus half the text height centres the glyphs: top 0,
        // bottom 96 and text 30 px tall give y = 63.
        val y = top + (bottom - top) / 2f + mBounds.height() / 2f
        c.drawText(text, left + mTextPadding, y, mTextPaint)
    }
}
