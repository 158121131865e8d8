/*
 * Pairs a list of CmsKKSenior entries with a row value, both nullable.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsKinKongContentBean(
    val list: ArrayList<CmsKKSenior>? = null,
    val row: Int? = null
)
