/*
 * Pairs a nullable CmsNavGridSuperKKSenior list with a nullable row Int, both defaulting to null.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

data class CmsComponentNavGridSuperKinKongContentBean(
    val list: ArrayList<CmsNavGridSuperKKSenior>? = null,
    val row: Int? = null
)
