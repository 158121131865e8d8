/*
 * Carries a card-binding login result: access domain, token, selectable companies and whether to
 * show a tip dialog.
 */
package com.alvito.maxstore.mod.login.bean

import java.util.ArrayList

data class BindCardLoginResult(
    val accessDomainInfo: String = "",
    val active: Boolean = false,
    val mobile: Long = 0L,
    val shortDomain: String = "",
    val token: String = "",
    val companySelect: ArrayList<CompanySelectModel> = arrayListOf(),
    var showDialog: Boolean? = false,
    var tipContent: String? = ""
)
