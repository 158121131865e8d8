/*
 * Immutable pair of company id and name, both with default values.
 */
package com.alvito.maxstore.mod.login.bean

data class CompanySelectModel(
    val companyId: Long = 0,
    val companyName: String = ""
)
