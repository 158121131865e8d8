/*
 * Holds one slide image's fields, all nullable; only linkObject is mutable after construction.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSlideImageItem(
    val imgAdv: Any? = null,
    val imgMaterial: Any? = null,
    val imgMode: String? = null,
    val link: String? = null,
    val url: String? = null,
    val linkType: Int? = null,
    var linkObject: Any? = null
)
