/*
 * Holds a slider component's optional height and its list of feature items.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

data class CmsComponentFeatureSliderContentBean(
    var height: Double? = null,
    var list: ArrayList<FeatureSliderItem>? = null
)
