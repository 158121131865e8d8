/*
 * Wraps a single optional page code, null when not supplied.
 */
package com.alvito.maxstore.mod.mall.model

data class CapsuleLinkObject(
    val pageCode:String? = null
)
