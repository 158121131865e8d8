/*
 * Couples an optional CmsComponentNavGridSuperKinKongContentBean config with an optional type
 * string, each defaulting to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.cms.components.model.CmsComponentNavGridSuperKinKongContentBean

data class NewCmsKinKongContentItem(
    val config: CmsComponentNavGridSuperKinKongContentBean? = null,
    val type: String? = null
)
