/*
 * Describes one slide entry with image and link fields, all nullable; only linkObject is a var, so
 * it alone can be reassigned after construction.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSlideImageContent(
    val imgAdv: Any? = null,
    val imgMaterial: Any? = null,
    val imgMode: String? = null,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val linkType: Int? = null,
    var linkObject: Any? = null
)
