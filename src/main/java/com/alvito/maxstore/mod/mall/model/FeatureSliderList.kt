/*
 * Describes a slider entry with nullable display and link fields; only linkObject, typed Any, can
 * be reassigned.
 */
package com.alvito.maxstore.mod.mall.model

data class FeatureSliderList (val bgColor: String? = null,
                              val imgUrl: String? = null,
                              val linkUrl: String? = null,
                              val title: String? = null,
                              val linkType: Int? = null,
                              var linkObject: Any? = null
)
