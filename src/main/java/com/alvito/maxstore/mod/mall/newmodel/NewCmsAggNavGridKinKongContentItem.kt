/*
 * Pairs a type string with a config typed as CmsComponentAggNavGridKinKongContentBean, not with
 * NewCmsAggNavGridKinKongContentConfig.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.cms.components.model.CmsComponentAggNavGridKinKongContentBean

data class NewCmsAggNavGridKinKongContentItem(
    val config: CmsComponentAggNavGridKinKongContentBean? = null,
    val type: String? = null
)
