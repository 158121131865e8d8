/*
 * Extends RecyclerView to report pull gestures past either end of a linear list through
 * OnSwipeListener. onInterceptTouchEvent records the down point and decides whether to take moves
 * away from children. onTouchEvent tracks the latest vertical direction and, on ACTION_UP, checks
 * the scroll position and total travel before calling onPullUp or onPullDown. Normal scrolling
 * still runs because super.onTouchEvent is always called.
 */
package com.alvito.maxstore.mod.category.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.abs

class VirtualRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyle) {

    /**
     * Set only on ACTION_DOWN, so intercept deltas are measured from the down point rather than
     * from the previous move.
     */
    private var lastInterceptX = 0f
    private var lastInterceptY = 0f

    private var lastTouchY = 0f
    private var downY = 0f
    private var downX = 0f
    /**
     * Direction of the latest move that passed the vertical check in onTouchEvent; cleared only on
     * ACTION_UP.
     */
    private var isUpSwipe = false
    private var isDownSwipe = false


    fun setOnSwipeListener(listener: OnSwipeListener?) {
        this.swipeListener = listener
    }

    private var swipeListener: OnSwipeListener? = null

    interface OnSwipeListener {
        fun onPullUp(distance: Float)
        fun onPullDown(distance: Float)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastInterceptX = x
                lastInterceptY = y
                downX = x
                downY = y
            }

            // Example: moving (3, 10) from the down point is intercepted, while (10, 3) and (0,
            // 10) are not.
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastInterceptX
                val deltaY = y - lastInterceptY
                // 仅当存在水平移动且垂直幅度不小于水平幅度时拦截
                return abs(deltaX) > 0 && abs(deltaX) <= abs(deltaY)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = y
                downY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = y - lastTouchY
                lastTouchY = y
                val moveX = ev.x
                // downX is set only by onInterceptTouchEvent's ACTION_DOWN, so this is the
                // horizontal offset from the gesture start, while deltaY is per move; mostly
                // horizontal moves keep the previous flags.
                val deltaMoveX = moveX - downX
                if (abs(deltaY) >= abs(deltaMoveX)) {
                    isUpSwipe = deltaY < 0
                    isDownSwipe = deltaY > 0
                }
            }

            MotionEvent.ACTION_UP,
            -> {
                if (isUpSwipe) {
                    if (isScrolledToEnd()) {
                        val deltaY = downY - y
                        // Needs 80dp of travel since the down point; e.g. at 2 px per dp, down at
                        // y=500 and up at y=300 gives 200 >= 160, so onPullUp(200) is called.
                        if (deltaY >= SizeUtils.dp2px(80f)) {
                            swipeListener?.onPullUp(deltaY)
                        }
                    }
                } else if (isDownSwipe) {
                    if (isScrolledToStart()) {
                        val deltaY = y - downY
                        if (deltaY >= SizeUtils.dp2px(80f)) {
                            swipeListener?.onPullDown(deltaY)
                        }
                    }
                }
                isUpSwipe = false
                isDownSwipe = false
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * 判断当前是否滚动到底部
     */
    private fun isScrolledToEnd(): Boolean {
        // Any other layout manager disables both pull callbacks.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return false
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        // With 10 items this is true once position 9 is visible; an empty list yields -1 >= -1, so
        // it is also true.
        return lastVisibleItemPosition >= totalItemCount - 1
    }

    /**
     * 判断当前是否滚动到顶部
     */
    private fun isScrolledToStart(): Boolean {
        val layoutManager = layoutManager as? LinearLayoutManager ?: return false
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // An empty list gives -1 here, so this is false.
        return firstVisibleItemPosition == 0
    }
}
