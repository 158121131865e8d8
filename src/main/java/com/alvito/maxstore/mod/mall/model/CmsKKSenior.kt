/*
 * Holds image and link fields, all defaulting to null; only HPBanenrNum and linkObject, which
 * takes Any, are mutable.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsKKSenior(
    val hotUrl: String? = null,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val name: String? = null,
    val nameEn: String? = null,
    var HPBanenrNum: String? = null,
    val linkType: Int? = null,
    var linkObject: Any? = null
)
