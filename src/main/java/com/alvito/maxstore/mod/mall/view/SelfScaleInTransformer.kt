/*
 * Scales ViewPager2 pages by their offset from the current page, shrinking side pages toward
 * mMinScale. It also shifts the horizontal pivot so that shrunk pages are drawn toward the centre
 * page. Each call centres pivotY, then picks one of four ranges of position to set the scale and
 * pivotX.
 */
package com.alvito.maxstore.mod.mall.view

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * 3d画廊后面修改
 */
class SelfScaleInTransformer(private val mMinScale: Float) : ViewPager2.PageTransformer {


    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        //必须设置，pivotY 表示 View 在 Y 方向的轴心,否则画廊上View的Y坐标也会随着滑动偏移
        view.pivotY = view.height/2.0f
        view.pivotX = pageWidth/2.0f
        // More than one page to the left, a page stays at the minimum scale, pivoted at its right
        // edge, which matches where the next range ends at position -1.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.scaleY = mMinScale
            view.scaleX = mMinScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1.0f) {
            if (position < 0) {
                // With mMinScale 0.8 and position -0.5, the scale is 1 - 0.5 × 0.2 = 0.9 and
                // pivotX sits at 0.75 of the width, reaching the right edge at -1.
                val scaleX = 1 + position * (1 - mMinScale)
                val scaleY = 1 + position * (1 - mMinScale)
                view.scaleX = scaleX
                view.scaleY = scaleY
                view.pivotX = (pageWidth * (0.5f + 0.5f * -position ))
            } else {
                // This mirrors the left side: position 0.5 gives 0.5 × 0.2 + 0.8 = 0.9, with
                // pivotX at 0.25 of the width, reaching 0 at position 1.
                val scaleX = (1f - position) * (1 - mMinScale) + mMinScale
                val scaleY = (1f - position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleX
                view.scaleY = scaleY
                view.pivotX = (pageWidth * (0.5f  * (1f - position)))
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.pivotX = 0.0f
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }

    companion object{

        private const val DEFAULT_CENTER = 0.5f

        /**
         * A value callers can pass as mMinScale.
         */
        const val DEFAULT_MIN_SCALE = 0.8f
    }
}
