/*
 * Reports to an OnItemExposeListener whether each laid-out item of a RecyclerView is on screen.
 * setRecyclerItemExposeListener must be called first. It stores the view and the listener. If the
 * view is VISIBLE at that moment, it also adds a scroll listener. That listener runs
 * handleCurrentVisibleItems on the first scroll event and again 200 ms after each scroll stops.
 * Each pass asks the layout manager for the first and last visible positions, checks the view at
 * each position, and calls onItemViewVisible with true or false.
 */
package com.alvito.maxstore_lib.buried.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.alvito.maxstore_lib.buried.listener.OnItemExposeListener
import java.util.Timer
import java.util.TimerTask

/**
 * RecycleView 内 item 曝光
 */
class RecycleViewPageExposeUtil {
    private var mItemOnExposeListener: OnItemExposeListener? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * When false, every item that passes the view checks is reported as not visible; the
     * no-argument constructor keeps the default of true.
     */
    private var mIsRecyclerViewVisibleInLogic = true

    constructor()
    constructor(isRecyclerViewVisibleInLogic: Boolean){
        mIsRecyclerViewVisibleInLogic = isRecyclerViewVisibleInLogic
    }

    //首次滑动处理标识
    private var isFirstVisible = true

    /**
     * 初始化监听器
     */
    fun setRecyclerItemExposeListener(
        recyclerView: RecyclerView?,
        onExposeListener: OnItemExposeListener?
    ) {
        mItemOnExposeListener = onExposeListener
        mRecyclerView = recyclerView
        // The scroll listener is added only if the list is VISIBLE now, so calling this while it
        // is GONE or INVISIBLE stores the fields but sets up no automatic passes. Each call adds
        // another listener and keeps any earlier ones.
        if (mRecyclerView != null && mRecyclerView!!.visibility == View.VISIBLE) {
            mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        //滑动停止
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Each idle state starts a new Timer whose thread is never cancelled,
                            // and its callback posts the pass back to the main thread. The 200 ms
                            // delay lets the layout settle after scrolling stops.
                            val timer = Timer()
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    recyclerView.post { handleCurrentVisibleItems() }
                                }
                            }, 200)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with dx and dy of 0 when the visible
                    // range changes after a layout, so this first pass can run before any real
                    // scroll.
                    if (isFirstVisible) {
                        isFirstVisible = false
                        handleCurrentVisibleItems()
                    }
                }
            })
        }
    }

    /**
     * 曝光逻辑处理
     */
    fun handleCurrentVisibleItems() {
        if (mRecyclerView != null && mRecyclerView!!.visibility == View.VISIBLE) {
            // isShown needs this view and every ancestor to be visible and attached.
            // getGlobalVisibleRect is false when no part is on screen. In either case the pass
            // ends without any callback, true or false.
            if (mRecyclerView!!.isShown && mRecyclerView!!.getGlobalVisibleRect(Rect())) {
                try {
                    // 当前屏幕可见item起始和结束位置
                    var range = IntArray(2)
                    //获取RecycleViewLayoutManager 并且判断 是哪一种 LayoutManager 不同处理方式
                    //当前的方向
                    var orientation = -1
                    val layoutManager = mRecyclerView!!.layoutManager
                    // With a layout manager that none of these branches match, range stays {0, 0}
                    // and orientation stays -1. Position 0 is then checked, and if laid out it is
                    // reported as not visible. With no layout manager, nothing is reported.
                    when (layoutManager) {
                        is LinearLayoutManager -> {
                            range = findRangeLinear(layoutManager)
                            orientation = layoutManager.orientation
                        }

                        is GridLayoutManager -> {
                            range = findRangeGrid(layoutManager)
                            orientation = layoutManager.orientation
                        }

                        is StaggeredGridLayoutManager -> {
                            range = findRangeStaggeredGrid(layoutManager)
                            orientation = layoutManager.orientation
                        }
                    }

                    //找寻确定逻辑可见的item对应的view
                    if (range.size < 2) {
                        return
                    }
                    LogUtils.d("屏幕内可见条目的起始位置：" + range[0] + "---" + range[1])
                    val start = range[0]
                    val end = range[1]
                    //逻辑可见item处理
                    for (position in start..end) {
                        val `object` = layoutManager?.findViewByPosition(position)
                        setCallbackForLogicVisibleView(`object`, position, orientation)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.d(e.message)
                }
            }
        }
    }

    /**
     * 确定逻辑可见的item
     */
    private fun setCallbackForLogicVisibleView(view: View?, position: Int, orientation: Int) {
        // Views that are null, not VISIBLE, not shown, or wholly off screen are skipped in
        // silence. The listener hears false only for views that are on screen while the logic flag
        // is off or the axis check fails.
        if (view != null && view.visibility == View.VISIBLE) {
            if (view.isShown) {
                if (view.getGlobalVisibleRect(Rect())) {
                    val rect = Rect()
                    //item是否在屏幕内可见
                    val isItemVisible = view.getGlobalVisibleRect(rect)
                    //item是否在屏幕可见范围内
                    val isInVisibleRect: Boolean = (orientation == RecyclerView.VERTICAL
                            && rect.height() > 0) || (
                            orientation == RecyclerView.HORIZONTAL &&
                                    rect.width() > 0
                            )
                    //RecyclerView逻辑可见是item逻辑可见的前提
                    if (isItemVisible && mIsRecyclerViewVisibleInLogic && isInVisibleRect) {
                        if (mItemOnExposeListener != null) {
                            mItemOnExposeListener?.onItemViewVisible(true, position)
                        }
                    } else {
                        if (mItemOnExposeListener != null) {
                            mItemOnExposeListener?.onItemViewVisible(false, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * 寻找可见项的范围
     */
    private fun findRangeLinear(layoutManager: LinearLayoutManager): IntArray {
        return intArrayOf(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    /**
     * Grid
     */
    private fun findRangeGrid(layoutManager: GridLayoutManager): IntArray {
        return intArrayOf(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    /**
     * 瀑布流布局
     */
    private fun findRangeStaggeredGrid(layoutManager: StaggeredGridLayoutManager): IntArray {
        val startPos = IntArray(layoutManager.spanCount)
        val endPos = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(startPos)
        layoutManager.findLastVisibleItemPositions(endPos)
        return findRange(startPos, endPos)
    }

    /**
     * 最小与最大值
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        // Takes the smallest first-visible value and the largest last-visible value across the
        // spans. For example, starts {4, 2} and ends {9, 11} give {2, 11}.
        var min = startPos[0]
        var max = endPos[0]
        for (i in 1 until startPos.size) {
            if (min > startPos[i]) {
                min = startPos[i]
            }
        }
        for (i in 1 until endPos.size) {
            if (max < endPos[i]) {
                max = endPos[i]
            }
        }
        return intArrayOf(min, max)
    }

    /**
     * 设置RecyclerView逻辑可见状态 默认逻辑可见
     */
    fun setIsRecyclerViewVisibleInLogic(mIsRecyclerViewVisibleInLogic: Boolean) {
        // No pass is run here, so the new flag shows up only at the next scroll-driven pass or a
        // direct handleCurrentVisibleItems call.
        this.mIsRecyclerViewVisibleInLogic = mIsRecyclerViewVisibleInLogic
    }
}
