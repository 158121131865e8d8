/*
 * Sign-in popup payload: its popup code and list of card entries.
 */
package com.alvito.maxstore.mod.linkpopup.bean

import java.util.ArrayList

data class SignForPopupVOSBean(
    var popupCode: String? = null,
    val signForInfos: ArrayList<SignForPopupVOSData>? = null
)
