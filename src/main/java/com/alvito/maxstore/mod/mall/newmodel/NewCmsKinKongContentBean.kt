/*
 * Wraps one optional NewCmsKinKongContentItem, which stays null when none is supplied.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsKinKongContentBean(
    val item: NewCmsKinKongContentItem? = null,
)
