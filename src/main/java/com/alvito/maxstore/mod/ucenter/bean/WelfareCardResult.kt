/*
 * Holds one page of welfare card records with paging counts; every field defaults to null.
 */
package com.alvito.maxstore.mod.ucenter.bean

import java.util.ArrayList
import com.alvito.maxstore.lib.middle.model.WelfareCardBean

data class WelfareCardResult(
    var pageSize: Long?=null,
    var totalSize: Long?=null,
    val currentPage: Long?=null,
    var records: ArrayList<WelfareCardBean>?=null
)
