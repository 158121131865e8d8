/*
 * Closed set of requests the index screen can issue; only FetchGrayStatus carries data.
 */
package com.alvito.maxstore.effect

sealed class IndexEvent {
    object CheckApkVersion : IndexEvent()

    object QueryUserInfoExternal : IndexEvent()

    object FetchPopupInfo : IndexEvent()

    /**
     * fromOnResume is false unless the caller sets it.
     */
    data class FetchGrayStatus(val fromOnResume: Boolean = false) : IndexEvent()
}
