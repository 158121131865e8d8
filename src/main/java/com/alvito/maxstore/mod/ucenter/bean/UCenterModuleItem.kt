/*
 * One user-center module entry.
 */
package com.alvito.maxstore.mod.ucenter.bean

import java.util.ArrayList

data class UCenterModuleItem (
    var code: String? = null,
    var configs: ArrayList<UCenterItemConfig>?,
    var sort: Int? = 0,
    var version: Int? = 0,
    var unicodeExchangeVO: UnicodeExchangeVO? = null
) {

}
