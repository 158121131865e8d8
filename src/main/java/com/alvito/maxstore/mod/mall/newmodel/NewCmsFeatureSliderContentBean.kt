/*
 * Wraps one optional slider item, which defaults to null when absent.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsFeatureSliderContentBean (
    val item: NewCmsFeatureSliderContentItem? = null
)
