/*
 * Holds display and link fields for one entry; every field defaults to null, and only HPBanenrNum
 * can be reassigned.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsKinKongContent(
    val hotUrl: String? = null,
    val imgUrl: String? = null,
    val linkObject: Any? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val name: String? = null,
    val nameEn: String? = null,
    var HPBanenrNum: String? = null,
)
