/*
 * Wraps one optional NewCmsAggNavGridKinKongContentItem, which is null by default.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsAggNavGridKinKongContentBean(
    val item: NewCmsAggNavGridKinKongContentItem? = null
)
