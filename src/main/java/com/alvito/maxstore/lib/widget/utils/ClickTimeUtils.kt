/*
 * Throttles clicks in two ways: canClick checks one process-wide timestamp, so an accepted click
 * anywhere blocks every caller for 1000 ms, while singleClick keeps each view's last click time in
 * that view's tag.
 */
package com.alvito.maxstore.lib.widget.utils

import android.util.Log
import android.view.View
import android.widget.Checkable

object ClickTimeUtils {
    private var mClickTime: Long = 0L

    fun canClick(): Boolean {
        val time = System.currentTimeMillis()
        return if (time - mClickTime > 1000) {
            mClickTime = System.currentTimeMillis()
            Log.e("TAG-----", "true")
            true
        } else {
            Log.e("TAG-----", "false")
            false
        }
    }

    /**
     * Replaces the view's click listener; block runs only if more than time ms have passed since
     * that view's last accepted click, so with 800 two clicks 500 ms apart run once. An unset tag
     * reads as 0, so the first click passes, and Checkable views are never throttled.
     */
    fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastTime = this.lastClickTime
            if (currentTime - lastTime > time || this is Checkable) {
                this.lastClickTime = currentTime
                block(this)
            }
        }
    }

    fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 800) {
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastTime = this.lastClickTime
            if (currentTime - lastTime > time || this is Checkable) {
                this.lastClickTime = currentTime
                onClickListener.onClick(this)
            }
        }
    }

    // 用View的tag记录上次点击时间
    var <T : View> T.lastClickTime: Long
        set(value) = setTag(1766613352, value)
        get() = getTag(1766613352) as? Long ?: 0
}
