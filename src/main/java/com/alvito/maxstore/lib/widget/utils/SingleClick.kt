/*
 * Lets a view call ClickTimeUtils's member extension without bringing that object into scope, with
 * 800 ms as the default window.
 */
package com.alvito.maxstore.lib.widget.utils

import android.view.View
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick as singleClickIn

/**
 * Top-level form of ClickTimeUtils.singleClick: a click listener that drops a second tap on the
 * same view within [time] ms.
 */
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    with(ClickTimeUtils) { this@singleClick.singleClickIn(time, block) }
}
