/*
 * Pairs an optional CmsKKSenior list with an optional row value, both null by default.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.maxstore.mod.mall.model.CmsKKSenior

import java.util.ArrayList

data class NewCmsKinKongContentConfig(
    val list: ArrayList<CmsKKSenior>? = null,
    val row: Int? = null
)
