/*
 * One card entry in the sign-in popup. As a data class, its equality and copy cover all nine
 * nullable fields.
 */
package com.alvito.maxstore.mod.linkpopup.bean

import java.util.ArrayList

data class SignForPopupVOSData(
    val cardNo: Long? = null,
    val cardName: String? = null,
    val cardType: Int? = null,
    val unionName: String? = null,
    val denomination: String? = null,
    val expiredTime: String? = null,
    val templateCode: String? = null,
    val imageUrl: String? = null,
    val tips: ArrayList<String>? = null
)
