/*
 * Holds an item's configuration as an optional list of imported component beans, null by default.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.cms.components.model.CmsComponentPorcelainContentBean

data class NewCmsPorcelainContentConfig(
    val list: ArrayList<CmsComponentPorcelainContentBean>? = null
)
