/*
 * Holds one page of WelfareCardBean records together with nullable paging counts and totals.
 */
package com.alvito.maxstore.lib.middle.model

data class WelfareCardResult(
    var pageSize: Long? = null,
    var totalSize: Long? = null,
    val currentPage: Long? = null,
    var records: ArrayList<WelfareCardBean>? = null,
    val total: Long? = null
)
