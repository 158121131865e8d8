/*
 * Converts a customer entry into a platform entry that carries only its logo, id and name.
 */
@file:JvmName("CompanyInfoResultBeanKt")

package com.alvito.maxstore.lib.under.model

/**
 * The logo is passed by position; every other platform field keeps its default.
 */
fun CompanyInfoBean.coverToCompanyPlatform() = CompanyPlatformBean(
    customerLogo,
    unionId = customerId,
    unionName = customerName
)
