/*
 * Immutable background settings where every field is optional and may be left unset.
 */
package com.alvito.maxstore.mod.mall.model

data class CapsuleBackgroundConfig(
    val backgroundHeight:Int? = null,
    val backgroundLink: String? = null,
    val linkObject: CapsuleLinkObject? = null,
    val linkType: Int? = null,
    val linkUrl:String? = null,
    val titleName: String? = ""
)
