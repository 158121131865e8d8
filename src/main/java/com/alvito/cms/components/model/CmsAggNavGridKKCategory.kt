package com.alvito.cms.components.model

/**
 * A named category holding a mutable ArrayList of CmsAggNavGridKKSenior entries.
 */
data class CmsAggNavGridKKCategory(
    val name: String,
    val seniors: ArrayList<CmsAggNavGridKKSenior>
)
