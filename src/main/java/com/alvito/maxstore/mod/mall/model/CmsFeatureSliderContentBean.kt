/*
 * Holds an optional height and slider item list, both read-only and null by default.
 */
package com.alvito.maxstore.mod.mall.model

import com.alvito.cms.components.model.FeatureSliderItem
import java.util.ArrayList

data class CmsFeatureSliderContentBean(
    val height: Double? = null,
    val list: ArrayList<FeatureSliderItem>? = null,
)
