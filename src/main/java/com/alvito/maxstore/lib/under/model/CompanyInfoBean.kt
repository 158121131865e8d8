/*
 * Holds one customer's logo, name, integer flags and bound card list; every field is nullable, and
 * only cardNum defaults to 0 rather than null.
 */
package com.alvito.maxstore.lib.under.model

import java.util.ArrayList

data class CompanyInfoBean(
    val customerId: Long? = null,
    val customerLogo: String? = null,
    val customerName: String? = null,
    var isShowCustomerName: Int? = null,
    var cardNum: Int? = 0,
    var isDefault: Int? = null,
    var isRealName: Int? = null,
    val bindCardInfoList: ArrayList<BindCardInfo>? = null
)
