/*
 * Immutable brand record whose fields, including the id, are all nullable and default to null.
 */
package com.alvito.maxstore.mod.category.bean

data class BrandBean(
    val brandId: Long? = null,
    val name: String? = null,
    val enName: String? = null,
    val text:String?=null,
    val logo: String? = null,
    val introduction: String? = null,
    val story: String? = null
)
