/*
 * Holds one company's id and name for the company chooser list.
 */
package com.alvito.maxstore.mod.login.bean

data class BelongCompanyBean(
    var companyId: Long? = 0,
    var companyName: String = ""
)
