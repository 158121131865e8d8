/*
 * Actions the settings screen sends: logging out and fetching the payment password status.
 */
package com.alvito.maxstore.mod.setting.effect

import android.content.Context

sealed class SettingIndexEvent {

    object LoginOut : SettingIndexEvent()

    /**
     * Holds a Context reference, so the event should not outlive the screen.
     */
    data class GetUnionPayPwdStatus(val ctx: Context) : SettingIndexEvent()

}
