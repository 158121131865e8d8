/*
 * One user-center function entry: its type, icon resource, title and link string.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class CommonFunctionLocalBean(
    var type: CommonFunctionLocalType = CommonFunctionLocalType.RECEIPT_ADDRESS,
    var resId: Int = 0, var title: String? = null, var linUrl: String? = null
) {
}
