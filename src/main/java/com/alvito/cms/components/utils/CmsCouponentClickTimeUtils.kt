/*
 * Stops repeated clicks in two ways. canClick is one global one-second gate, and the singleClick
 * extensions track the last click time per view in that view's tag. Checkable views skip the
 * per-view interval, so every tap reaches the handler.
 */
package com.alvito.cms.components.utils

import android.view.View
import android.widget.Checkable

internal object CmsCouponentClickTimeUtils {

    /**
     * This value is shared by every caller of canClick, so an accepted click anywhere blocks all
     * canClick checks for the next second.
     */
    private var mClickTime: Long = 0

    fun canClick(): Boolean {
        if (System.currentTimeMillis() - mClickTime > 1000) {
            mClickTime = System.currentTimeMillis()
        } else {
            return false
        }
        return true
    }

    /**
     * 用于防止快速点击
     */
    fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // With the default 800 ms, clicks at 0 ms and 500 ms run the block only once, but
                // a Checkable view runs it both times.
                if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                    lastClickTime = currentTimeMillis
                    block(this@singleClick)
                }
            }
        })
    }

    /**
     * 用于防止快速点击
     */
    fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 800) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                onClickListener.onClick(this)
            }
        }
    }

    /**
     * The value is stored under a fixed tag key on each view, so each view keeps its own interval.
     * A view that was never clicked reads 0.
     */
    var <T : View> T.lastClickTime: Long
        set(value) = setTag(1766613352, value)
        get() = getTag(1766613352) as? Long ?: 0
}
