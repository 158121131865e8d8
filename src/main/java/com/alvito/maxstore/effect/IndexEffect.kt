/*
 * Closed set of outcomes for the index screen, so a `when` over IndexEffect can cover every case
 * without an else branch. Cases with data are data classes; the rest are singleton objects with no
 * fields.
 */
package com.alvito.maxstore.effect

import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean

sealed class IndexEffect {
    data class ShowApkUpgrade(val result: AppVersionBean?) : IndexEffect()

    object NonApkUpdate : IndexEffect()

    data class ReplyPopupInfo(val result: PopupResultBean?) : IndexEffect()

    object ReLaunchIndexPage : IndexEffect()

    object RefreshIndexPage : IndexEffect()

    object RefreshOnResume : IndexEffect()

    data class ReLogin(val reLogin: Boolean) : IndexEffect()
}
