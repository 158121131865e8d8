/*
 * Holds one grid entry's image, link and name fields; all default to null, and HPBanenrNum and
 * linkObject can be reassigned later.
 */
package com.alvito.cms.components.model

data class CmsNavGridSuperKKSenior(
    val hotUrl: String? = null,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val name: String? = null,
    val nameEn: String? = null,
    var HPBanenrNum:String? = null,

    val linkType:Int? = null,
    var linkObject:Any? = null,

    val realLinkType: String? = null
)
