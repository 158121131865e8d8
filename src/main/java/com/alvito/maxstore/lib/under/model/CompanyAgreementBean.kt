package com.alvito.maxstore.lib.under.model

/**
 * One agreement record; all five fields are nullable and default to null.
 */
data class CompanyAgreementBean(
    val agreementContent: String? = null,
    val agreementName: String? = null,
    val agreementType: String? = null,
    val id: Int? = null,
    val unionId: Int? = null
)
