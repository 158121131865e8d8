/*
 * assistActivity creates an instance that hooks a global layout listener on the content view's
 * first child. On each layout pass it measures the visible window frame and, when that has
 * changed, sets the child's height. The listener holds the instance, so nothing needs to keep a
 * reference. It must be called after setContentView, because the child must already exist.
 */
package com.alvito.maxstore.lib.webview.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * A full-screen (immersive) page does not shrink when the soft keyboard opens (Android issue
 * 5497), so the web page's input field stays hidden behind it. This sizes the content view to the
 * visible area whenever that area changes.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {
    private val childOfContent: View
    private var usableHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        childOfContent = content.getChildAt(0)
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        frameLayoutParams = childOfContent.layoutParams as FrameLayout.LayoutParams
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // Skips when the visible height is unchanged, so the layout requested below does not
        // trigger this work again and again.
        if (usableHeightNow == usableHeightPrevious) return
        val usableHeightSansKeyboard = childOfContent.rootView.height
        val heightDifference = usableHeightSansKeyboard - usableHeightNow
        // For example, with a root 2000 px tall and 1200 px visible, the difference of 800 exceeds
        // 500, so the child gets 1200. With the keyboard closed the difference is small and the
        // child fills its parent again.
        frameLayoutParams.height = if (heightDifference > usableHeightSansKeyboard / 4) {
            // the keyboard is probably visible
            usableHeightSansKeyboard - heightDifference
        } else {
            FrameLayout.LayoutParams.MATCH_PARENT
        }
        childOfContent.requestLayout()
        usableHeightPrevious = usableHeightNow
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        childOfContent.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
