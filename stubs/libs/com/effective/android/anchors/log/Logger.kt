// Stand-in for Anchors (com.effective.android:anchors, not served here): the library's debug logger.
package com.effective.android.anchors.log

import android.util.Log

object Logger {
    private const val TAG = "Anchors"

    @JvmStatic
    fun d(vararg info: Any?) {
        if (info.size == 1) Log.d(TAG, info[0].toString()) else Log.d(info[0].toString(), info.drop(1).joinToString(" "))
    }
}
