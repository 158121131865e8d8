/*
 * Pairs a single customer entry with a list of customer entries; either may be null.
 */
package com.alvito.maxstore.lib.under.model

import java.util.ArrayList

data class CompanyInfoResultBean(
    val customerInfo: CompanyInfoBean? = null,
    val customerList: ArrayList<CompanyInfoBean>? = null
)
