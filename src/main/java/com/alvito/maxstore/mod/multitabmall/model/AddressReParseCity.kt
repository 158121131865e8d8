/*
 * Holds an optional id and two optional city names, all defaulting to null.
 */
package com.alvito.maxstore.mod.multitabmall.model

data class AddressReParseCity(
    val id:Long? =null,
    val nameCh:String? =null,
    val nameEn:String? =null,
)
