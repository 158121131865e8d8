/*
 * Street record whose three properties are all nullable and default to null, so any of them may be
 * missing.
 */
package com.alvito.maxstore.mod.multitabmall.model

data class Street(
    val streetEnName: String?=null,
    val streetId: Long?=null,
    val streetName: String?=null
)
